/*
 * Adapter for browse rows that picks one of three holder kinds per row and rebinds every row when
 * the display mode or the selected row changes. getItemViewType sends rows whose type is in
 * SCROLL_TYPES to the scroll holder, and all other rows to the grid or list holder depending on
 * gridMode. gridMode and currentItem share one pattern: an unchanged value returns early, and a
 * new value calls notifyDataSetChanged. onFullscreenChanged walks the attached child views and
 * asks the list and grid holders to lay out their views again.
 */
package de.talnedex.musicnavigator.ui.browse

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.ThemeUtils
import javax.inject.Inject
import kotlin.Pair

class ContainerBrowseAdapter @Inject constructor(
    themeUtils: ThemeUtils,
) : BaseBrowseAdapter(themeUtils) {
    companion object {
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_GRID = 0
        const val VIEW_TYPE_SCROLL = 2
    }

    val isGrid: Boolean
        get() = gridMode == BrowseModeView.GRID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBrowseViewHolder {
        // Any unknown view type falls back to the list holder.
        return when (viewType) {
            VIEW_TYPE_GRID -> ContainerBrowseItemViewHolderGrid(
                parent,
                onItemSelectedAction,
                onItemContextMenuClickAction,
                themeUtils
            )
            VIEW_TYPE_LIST -> ContainerBrowseItemViewHolderList(
                parent,
                onItemSelectedAction,
                onItemContextMenuClickAction,
                themeUtils
            )
            VIEW_TYPE_SCROLL -> ScrollBrowseItemViewHolder(
                parent,
                onItemSelectedAction,
                onItemContextMenuClickAction,
                themeUtils
            )
            else -> ContainerBrowseItemViewHolderList(
                parent,
                onItemSelectedAction,
                onItemContextMenuClickAction,
                themeUtils
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Scroll types take priority over the mode, so a scroll-type row in grid mode still gets
        // VIEW_TYPE_SCROLL (2).
        if (items[position].type in BrowseRowViewType.SCROLL_TYPES) {
            return VIEW_TYPE_SCROLL
        }
        return if (isGrid) VIEW_TYPE_GRID else VIEW_TYPE_LIST
    }

    override fun onBindViewHolder(holder: BaseBrowseViewHolder, position: Int) {
        // The scroll holder gets the current mode before bind runs.
        if (holder is ScrollBrowseItemViewHolder) {
            holder.setGrid(isGrid)
        }
        // A row binds as selected only when its position equals currentItem, so the default of -1
        // marks no row.
        holder.bind(items[position], position == currentItem)
    }

    var gridMode: BrowseModeView = BrowseModeView.LIST
        private set

    fun changeDisplayMode(grid: BrowseModeView) {
        if (grid == gridMode) return
        gridMode = grid
        // A full rebind is needed because every non-scroll row's view type changes with the mode.
        notifyDataSetChanged()
    }

    /** @param visibleRange First visible item position, last visible item position */
    fun onFullscreenChanged(recyclerView: RecyclerView, visibleRange: Pair<Int, Int>) {
        // Indexes attached children from 0, not adapter positions; a range of (10, 14) visits
        // children 0 to 4, and a range whose first value exceeds its second visits none.
        for (i in 0..(visibleRange.second - visibleRange.first)) {
            val view = recyclerView.getChildAt(i)
            // getChildAt gives null past the last attached child, and that child is then skipped.
            val holder = view?.let {
                recyclerView.getChildViewHolder(it)
            }
            holder?.let {
                // Scroll holders are not refreshed here.
                if (holder is ContainerBrowseItemViewHolderList) {
                    holder.refreshViewLayouts()
                } else if (holder is ContainerBrowseItemViewHolderGrid) {
                    holder.refreshViewLayouts()
                }
            }
        }
    }

    var currentItem: Int = -1
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }
}
