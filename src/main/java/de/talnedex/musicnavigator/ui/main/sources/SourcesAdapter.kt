/*
 * Adapter for a list mixing category headers and sources, with drag-and-drop reordering of sources
 * limited by the rules in onItemMoved. It holds the connection flag and the active source, which
 * source view holders read through lambdas on every bind. Changing either one rebinds the list.
 * Both click callbacks are lateinit, so onSourceClick and onCategoryClick must be set before any
 * view holder is created. Otherwise the access throws UninitializedPropertyAccessException.
 */
package de.talnedex.musicnavigator.ui.main.sources

import android.view.ViewGroup

import de.talnedex.musicnavigator.presentation.model.CategoryType
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.sources.BaseCategoryViewHolder
import de.talnedex.musicnavigator.ui.base.sources.BaseSourceViewHolder
import de.talnedex.musicnavigator.ui.base.sources.BaseSourcesAdapter
import de.talnedex.musicnavigator.ui.base.sources.CategoryItem
import de.talnedex.musicnavigator.ui.base.sources.DefaultCategoryViewHolder
import de.talnedex.musicnavigator.ui.base.sources.SourceItem
import de.talnedex.musicnavigator.ui.base.sources.SourcesAdapterItem

import javax.inject.Inject

class SourcesAdapter @Inject constructor(
    private val themeUtils: ThemeUtils
) : BaseSourcesAdapter() {

    /**
     * Returns true in every case. Rejected drops leave items unchanged and send no notification.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        var actualFromPosition = fromPosition
        var actualToPosition = toPosition

        // check if drop was out of bounds
        if (fromPosition == -1 || toPosition == -1)
            return true

        // check if from item is a source
        if (items[fromPosition].itemType != SourcesAdapterItem.TYPE_SOURCE)
            return true

        // prevent drop to position 0
        if (toPosition == 0)
            return true

        // check if to item is a category that is not expanded
        if (items[toPosition].itemType == SourcesAdapterItem.TYPE_CATEGORY) {
            if (!(items[toPosition] as CategoryItem).isExpanded)
                return true
            // dropping on position 1 is not allowed either while the first category is collapsed
            if (toPosition == 1 && !(items[0] as CategoryItem).isExpanded)
                return true
        }

        // the item is inserted before the old one is removed, so shift the indices accordingly
        if (fromPosition < toPosition) {
            // move down
            actualFromPosition = fromPosition
            // Example moving down from 2 to 5: the copy is inserted at 6, the original at 2 is
            // removed, and the copy shifts to index 5.
            actualToPosition = toPosition + 1
        } else {
            // move up
            actualFromPosition = fromPosition + 1
            // Example moving up from 5 to 2: the insert at 2 pushes the original to 6, which is
            // then removed, leaving the item at 2.
            actualToPosition = toPosition
        }

        // The item is read before the list changes, while fromPosition still points at it.
        val sourceItem = items[fromPosition]
        items.add(actualToPosition, sourceItem)
        items.removeAt(actualFromPosition)
        // The original positions are reported, matching where the item ends up after the shifted
        // add and remove.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Setting this rebinds every row, so each source holder re-reads the flag through its lambda.
     */
    var connected: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    private var activeSource: PlaySourceView? = null
    fun setActiveSource(source: PlaySourceView) {
        activeSource = source

        // Found by equality on PlaySourceView. The field is stored even when no row matches, but
        // the list is only refreshed when one does.
        val index = items.indexOfFirst { it.itemType == SourcesAdapterItem.TYPE_SOURCE && (it as SourceItem).source == activeSource }
        if (index > -1) notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].itemType

    private lateinit var onSourceClick: (source: PlaySourceView) -> Unit
    fun onSourceClick(action: (source: PlaySourceView) -> Unit) {
        onSourceClick = action
    }

    private lateinit var onCategoryClick: (category: CategoryType) -> Unit
    fun onCategoryClick(action: (category: CategoryType) -> Unit) {
        onCategoryClick = action
    }

    /**
     * connected and activeSource are read each time a lambda runs. onSourceClick is read once,
     * here, so setting a new action later does not reach holders that already exist.
     */
    override fun createSourceViewHolder(viewGroup: ViewGroup): BaseSourceViewHolder =
        HomeSourcesViewHolder(
            viewGroup,
            onSourceClick,
            { return@HomeSourcesViewHolder connected },
            { return@HomeSourcesViewHolder activeSource },
            themeUtils
        )

    /**
     * As with sources, the category callback in effect when the holder is created is the one it
     * keeps.
     */
    override fun createCategoryViewHolder(viewGroup: ViewGroup): BaseCategoryViewHolder {
        return DefaultCategoryViewHolder(viewGroup, onCategoryClick)
    }

}
