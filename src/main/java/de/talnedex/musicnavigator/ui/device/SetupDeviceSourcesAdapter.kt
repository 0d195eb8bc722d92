package de.talnedex.musicnavigator.ui.device

import android.view.ViewGroup
import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.sources.BaseCategoryViewHolder
import de.talnedex.musicnavigator.ui.base.sources.BaseSourceViewHolder
import de.talnedex.musicnavigator.ui.base.sources.BaseSourcesAdapter
import de.talnedex.musicnavigator.ui.base.sources.CategoryItem
import de.talnedex.musicnavigator.ui.base.sources.DefaultCategoryViewHolder
import de.talnedex.musicnavigator.ui.base.sources.SourcesAdapterItem
import javax.inject.Inject

/**
 * The sources of the player being set up, under their categories: a tap marks a source as
 * favourite or not, an input's menu picks its custom icon, and a source is dragged to reorder it.
 */
class SetupDeviceSourcesAdapter @Inject constructor(
    private val themeUtils: ThemeUtils
) : BaseSourcesAdapter() {

    /**
     * Moves the source row while it is dragged; a move that is not allowed leaves the list as it
     * is. Always returns true.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // the drop was out of bounds, or the dragged row is no source
        if (fromPosition == -1 || toPosition == -1 || items[fromPosition].itemType != SourcesAdapterItem.TYPE_SOURCE)
            // True even though nothing moved.
            return true

        // nothing goes above the first category
        if (toPosition == 0)
            return true

        // a collapsed category takes no sources
        if (items[toPosition].itemType == SourcesAdapterItem.TYPE_CATEGORY) {
            if (!(items[toPosition] as CategoryItem).isExpanded)
                return true
            // A drop at 1 puts the row under the first category, which takes no sources while
            // collapsed.
            if (toPosition == 1 && !(items[0] as CategoryItem).isExpanded)
                return true
        }

        // Remove, then insert into the shortened list, which matches notifyItemMoved. Example: [C,
        // A, B] moving 1 to 2 gives [C, B, A].
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Must be set before the first view holder is created, or lateinit access throws.
     */
    private lateinit var onSourceClick: (source: PlaySourceView) -> Unit
    /**
     * Must be called before the first source view holder is made.
     */
    fun onSourceClick(action: (source: PlaySourceView) -> Unit) {
        onSourceClick = action
    }

    private lateinit var onCategoryClick: (category: CategoryType) -> Unit
    fun onCategoryClick(action: (category: CategoryType) -> Unit) {
        onCategoryClick = action
    }

    private lateinit var onCustomIconClick: (source: PlaySourceView) -> Unit
    fun onCustomIconClicked(action: (source: PlaySourceView) -> Unit) {
        onCustomIconClick = action
    }

    /**
     * The lambdas are read when a holder is made, so a setter called later does not reach existing
     * holders.
     */
    override fun createSourceViewHolder(viewGroup: ViewGroup): BaseSourceViewHolder =
        SetupSourceViewHolder(viewGroup, onSourceClick, onCustomIconClick, themeUtils)

    override fun createCategoryViewHolder(viewGroup: ViewGroup): BaseCategoryViewHolder =
        DefaultCategoryViewHolder(viewGroup, onCategoryClick)
}
