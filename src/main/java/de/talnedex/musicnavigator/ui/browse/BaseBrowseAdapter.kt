/*
 * Provides the shared base for browse list adapters. It keeps the row list, reports item count and
 * item ids, and stores the selection and context-menu callbacks that subclasses pass to their view
 * holders. setItems replaces the whole list from a BrowseRowsContainer and decides whether to
 * notify RecyclerView by comparing the changed range with the visible range. The nested view
 * holder base supplies the containerView used for view lookups and picks a tinted placeholder icon
 * for each row type.
 */
package de.talnedex.musicnavigator.ui.browse

import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.BrowseRowsContainer
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.getDrawableWrapped

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

abstract class BaseBrowseAdapter(
        protected val themeUtils: ThemeUtils,
): RecyclerView.Adapter<BaseBrowseAdapter.BaseBrowseViewHolder>() {

    /**
     * Replaced as a whole by setItems; subclasses read it when binding rows and computing
     * summaries.
     */
    protected val items: ArrayList<BrowseRowView> = ArrayList()

    /**
     * Both callbacks must be set before the first onCreateViewHolder call in subclasses that read
     * them, or Kotlin throws UninitializedPropertyAccessException.
     */
    protected lateinit var onItemSelectedAction: ((item: BrowseRowView) -> Unit)
    protected lateinit var onItemContextMenuClickAction: ((item: BrowseRowView) -> Unit)

    fun setItems(newItems: BrowseRowsContainer, visibleRange: Pair<Int, Int>) {
        if ( newItems.rows.isEmpty()) {
            items.clear()
            notifyDataSetChanged()
        } else {
            Timber.v("setItems: preload first = ${newItems.firstChanged}, size = ${newItems.countChanged}, range = $visibleRange")
            val oldListIsEmpty = items.isEmpty()
            items.clear()
            items.addAll(newItems.rows)
            // Example: with visible range (10, 20) and a change of 5 rows starting at 30, 30 < 20
            // fails but 35 > 10 holds, so the list is refreshed; an empty previous list always
            // refreshes.
            if(newItems.firstChanged < visibleRange.second ||
                    (newItems.firstChanged + newItems.countChanged) > visibleRange.first ||
                    oldListIsEmpty
            ) {
                notifyDataSetChanged()
            }
        }
    }

    fun setOnItemSelectListener(action: (item: BrowseRowView) -> Unit) {
        onItemSelectedAction = action
    }


    fun setOnItemContextMenuClickListener(action: (item: BrowseRowView) -> Unit) {
        onItemContextMenuClickAction = action
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Default binding without selection; AlbumBrowseAdapter overrides this to pass album-wide
     * data.
     */
    override fun onBindViewHolder(holder: BaseBrowseViewHolder, position: Int) {
        items[position].let {
            holder.bind(it, false)
        }
    }

    override fun getItemId(position: Int): Long {
        // Returns the row's own index field rather than its position; -1 is the value RecyclerView
        // uses for no position.
        return if(itemCount == 0 || position == -1) 0L else items[position].index.toLong()
    }

    abstract class BaseBrowseViewHolder(
            view: View,
            protected val onItemSelected: (item: BrowseRowView) -> Unit,
            protected val onItemContestMenuClick: (item: BrowseRowView) -> Unit,
            protected val themeUtils: ThemeUtils,
    ) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View
            get() = itemView

        abstract fun bind(item: BrowseRowView, isSelected: Boolean = false)

        /**
         * Any row type not listed here falls back to ic_folder.
         */
        protected fun getIconPlaceholder(rowType: BrowseRowViewType): Int {
            return when (rowType) {
                BrowseRowViewType.UNKNOWN -> R.drawable.bg_browse_icon_placeholder
                BrowseRowViewType.TRACK, BrowseRowViewType.TRACK_CONTAINER -> R.drawable.ic_music_track
                BrowseRowViewType.RADIO -> R.drawable.ic_source_fm
                BrowseRowViewType.CD_TRACK -> R.drawable.ic_source_disc
                BrowseRowViewType.FLOW, BrowseRowViewType.FLOW_CONTAINER -> R.drawable.ic_flow_folder
                BrowseRowViewType.SORTING -> R.drawable.ic_sort_row
                BrowseRowViewType.ALBUM_CONTAINER -> R.drawable.ic_album_folder
                BrowseRowViewType.ARTIST_CONTAINER -> R.drawable.ic_artist_folder
                BrowseRowViewType.FAVORITE_CONTAINER -> R.drawable.ic_fav_folder
                BrowseRowViewType.MIX_CONTAINER -> R.drawable.ic_mix_folder
                BrowseRowViewType.PLAYLIST_CONTAINER -> R.drawable.ic_playlist_folder
                else -> R.drawable.ic_folder
            }
        }

        protected fun getPlaceholderDrawable(rowType: BrowseRowViewType): Drawable {
            val placeholder = getIconPlaceholder(rowType)

            val bgDrawable = itemView.context.getDrawableWrapped(
                    placeholder
            )

            // Only the generic placeholder background keeps its own colours; every type-specific
            // icon is tinted with the theme's active colour.
            if(placeholder != R.drawable.bg_browse_icon_placeholder) bgDrawable.setTint(themeUtils.activeColor)

            return bgDrawable
        }
    }
}
