package de.talnedex.musicnavigator.ui.base.sources

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a category header, which spans the grid's whole row.
 */
abstract class BaseCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Called on every rebind of a reused holder, so it must set all of the view's state.
     */
    abstract fun bind(categoryItem: CategoryItem)
}
