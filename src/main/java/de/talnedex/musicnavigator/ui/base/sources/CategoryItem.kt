package de.talnedex.musicnavigator.ui.base.sources

import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.presentation.model.SourceCategoryView

/**
 * Header of a category; a collapsed category shows none of its sources.
 */
class CategoryItem(val category: SourceCategoryView) : SourcesAdapterItem(TYPE_CATEGORY) {
    val type: CategoryType get() = category.type
    /**
     * Read from the category on each access rather than copied.
     */
    val isExpanded: Boolean get() = category.isExpanded
}
