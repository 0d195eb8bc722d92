/*
 * Chooses between the browse pages' grid and list container holders from one adapter-wide mode,
 * and wires each holder to the base adapter's select and context-menu actions and its theme. The
 * mode starts as LIST and changes only through changeDisplayMode, which rebinds the whole list.
 */
package de.talnedex.musicnavigator.ui.main.favorites

import android.view.ViewGroup
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.browse.BaseBrowseAdapter
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseItemViewHolderGrid
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseItemViewHolderList
import javax.inject.Inject

/**
 * The favourites, as list rows or grid tiles like the browse pages.
 */
class FavoritesBrowseAdapter @Inject constructor(
    themeUtils: ThemeUtils,
) : BaseBrowseAdapter(themeUtils) {
    /**
     * Grid is 0 and list is 1; onCreateViewHolder treats any type other than 0 as list.
     */
    companion object {
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_GRID = 0
    }

    /**
     * Holds only the display mode; the rows themselves live in the base adapter.
     */
    private var gridMode: BrowseModeView = BrowseModeView.LIST

    fun getGridMode(): BrowseModeView = gridMode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBrowseViewHolder {
        return if (viewType == VIEW_TYPE_GRID) {
            ContainerBrowseItemViewHolderGrid(parent, onItemSelectedAction, onItemContextMenuClickAction, themeUtils)
        } else {
            ContainerBrowseItemViewHolderList(parent, onItemSelectedAction, onItemContextMenuClickAction, themeUtils)
        }
    }

    /**
     * Every position returns the same value, so all rows share one layout at a time.
     */
    override fun getItemViewType(position: Int): Int =
        if (gridMode == BrowseModeView.GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST

    /**
     * Every row changes its view type with the mode, so all holders are made anew.
     */
    fun changeDisplayMode(mode: BrowseModeView) {
        // A repeated mode returns early, which avoids a needless rebind of every row.
        if (mode == gridMode) return
        gridMode = mode
        notifyDataSetChanged()
    }
}
