/*
 * Each bind rewrites the recycled header from the item: the name text by category type, the
 * arrow's selected state from isExpanded, and a new click listener that reports the type bound
 * this time rather than an earlier one.
 */
package de.talnedex.musicnavigator.ui.base.sources

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.ui.R

/**
 * Category header with its name and an arrow that shows whether it is expanded; a tap opens or
 * closes the category.
 */
class DefaultCategoryViewHolder(
    viewGroup: ViewGroup,
    private val onCategoryClick: (CategoryType) -> Unit
) : BaseCategoryViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.source_category_item, viewGroup, false)
) {

    override fun bind(categoryItem: CategoryItem) {
        itemView.findViewById<TextView>(R.id.categoryName).setText(
            when (categoryItem.type) {
                // There is no else branch, so a new CategoryType must get a name here before this
                // compiles.
                CategoryType.FAVORITE -> R.string.source_category_favorites
                CategoryType.OTHERS -> R.string.source_category_others
            }
        )
        itemView.findViewById<ImageView>(R.id.categoryExpand).isSelected = categoryItem.isExpanded
        itemView.setOnClickListener { onCategoryClick(categoryItem.type) }
    }
}
