package de.talnedex.musicnavigator.ui.main.playlists

import android.view.ViewGroup
import android.widget.ImageView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.PlaylistCoverProvider
import de.talnedex.musicnavigator.ui.browse.BaseBrowseAdapter
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseItemViewHolderGrid
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseItemViewHolderList
import javax.inject.Inject

/**
 * The playlists, as list rows or grid tiles like the browse pages; a playlist shows the covers of
 * its first tracks, as one cover or as a mosaic of four.
 */
class PlaylistBrowseAdapter @Inject constructor(
    themeUtils: ThemeUtils,
) : BaseBrowseAdapter(themeUtils) {
    companion object {
        const val VIEW_TYPE_LIST = 1
        const val VIEW_TYPE_GRID = 0

        /** A cover has one slot for each of the first tracks. */
        private const val COVER_SLOTS = 4
    }

    /**
     * Starts as GRID, unlike FavoritesBrowseAdapter; only changeDisplayMode changes it.
     */
    var gridMode: BrowseModeView = BrowseModeView.GRID
        private set

    /** One per holder, so that a rebind cancels the cover load the holder started before. */
    private val coverProviders = HashMap<BaseBrowseViewHolder, PlaylistCoverProvider>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBrowseViewHolder {
        return if (viewType == VIEW_TYPE_GRID) {
            ContainerBrowseItemViewHolderGrid(parent, onItemSelectedAction, onItemContextMenuClickAction, themeUtils)
        } else {
            ContainerBrowseItemViewHolderList(parent, onItemSelectedAction, onItemContextMenuClickAction, themeUtils)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (gridMode == BrowseModeView.GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST

    override fun onBindViewHolder(holder: BaseBrowseViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Placeholders and rows other than playlist containers keep only what bind set.
        if (item.isPlaceholder || item.type != BrowseRowViewType.PLAYLIST_CONTAINER) return

        // Grid and list layouts use different icon ids, so the id follows the holder type.
        val cover = holder.itemView.findViewById<ImageView>(
            if (holder is ContainerBrowseItemViewHolderGrid) R.id.itemIconGrid else R.id.itemIconList
        )
        // The same provider is reused for the holder, so clear reaches the load it started before.
        val provider = coverProviders.getOrPut(holder) { PlaylistCoverProvider() }
        // Cleared at once, so a recycled holder does not show the previous playlist's cover while
        // the post waits.
        provider.clear(cover)
        // The mosaic is sized from the cover's width, so it is made once the cover is laid out.
        cover.post {
            // By then the holder may be bound to another position or the cover may be unmeasured;
            // in either case the load is skipped and the cover stays cleared.
            if (holder.adapterPosition == position && cover.measuredWidth > 0) {
                provider.loadPlaylistCover(cover, getCoverArts(item), themeUtils)
            }
        }
    }

    /**
     * The covers of the first tracks, one a slot; an empty slot is "".
     */
    private fun getCoverArts(item: BrowseRowView): List<String> {
        // The medium art comes first if present, then the extras. Example: medium a with extras
        // [b] gives [a, b, "", ""]; arts past the fourth are dropped.
        val arts = listOfNotNull(item.albumArtUrlMedium) + item.albumArtUrlExtra
        return (0 until COVER_SLOTS).map { arts.getOrNull(it).orEmpty() }
    }

    /**
     * Every row changes its view type with the mode, so all holders are made anew.
     */
    fun changeDisplayMode(mode: BrowseModeView) {
        if (mode == gridMode) return
        gridMode = mode
        notifyDataSetChanged()
    }
}
