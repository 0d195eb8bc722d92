/*
 * Inflates the tile in the superclass call, using the parent's layout params but leaving it
 * unattached, because RecyclerView adds it itself; containerView returns itemView so synthetic
 * view lookups search the tile.
 */
package de.talnedex.musicnavigator.ui.base.sources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

/**
 * Holder of one source tile, inflated from the layout the subclass names.
 */
abstract class BaseSourceViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutId: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)), LayoutContainer {

    override val containerView: View
        get() = itemView

    abstract fun bind(sourceItem: SourceItem)
}
