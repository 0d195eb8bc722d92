/*
 * Inflates one play queue row and fills it from a BrowseRowView. Placeholder rows get fixed text
 * and icon and lose their listeners. Other rows get name, details, album art and swipe-open state
 * from the adapter's markedForDelete, then get listeners chosen by mode: program queue, disabled
 * or regular. Swiping a track open or closed marks or unmarks its index in the adapter, and
 * tapping the delete area goes through adapter.deleteItem. Holders are recycled, so each bind sets
 * or clears the listeners and lock state its mode uses.
 */
package de.talnedex.musicnavigator.ui.play

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chauthai.swipereveallayout.SwipeRevealLayout

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.getDrawableWrapped

import io.reactivex.disposables.Disposable

import kotlinx.android.extensions.LayoutContainer

/**
 * The layout is inflated without attaching it to parent, because RecyclerView attaches item views
 * itself.
 */
class PlayQueueHolder(
        parent: ViewGroup,
        private val onItemSelected: (BrowseRowView) -> Unit,
        private val onItemContestMenuOpen: (BrowseRowView) -> Unit,
        private val adapter: PlayQueueAdapter,
        private val themeUtils: ThemeUtils
) : BasePlayQueueHolder(LayoutInflater.from(parent.context).inflate(R.layout.queue_item, parent, false)), LayoutContainer {

    /**
     * Returning itemView makes the view lookups search only this row.
     */
    override val containerView: View
        get() = itemView

    var disposable: Disposable? = null

    override fun bind(row: BrowseRowView, currentIndex: Int, programQueue: Boolean) {
        disposable?.dispose()

        // Placeholder rows skip listener setup; bindPlaceholder detaches listeners and swipe state
        // left from a recycled regular row.
        if (row.isPlaceholder) {
            bindPlaceholder()
            return
        }
        bindRegularItem(row, currentIndex)
        setListeners(row, currentIndex, programQueue)
    }

    private fun setListeners(item: BrowseRowView, currentIndex: Int, programQueue: Boolean) {
        // programQueue is checked before disabled. For example, a disabled row in a program queue
        // gets the program-queue behaviour: no swipe and no content tap, only the context-menu
        // button.
        when {
            programQueue -> {
                setProgramQueueListeners(item)
            }
            item.disabled -> {
                setDisabledItemListeners(item, currentIndex)
            }
            else -> {
                setRegularItemListeners(item, currentIndex)
            }
        }
    }

    private fun setRegularItemListeners(item: BrowseRowView, currentIndex: Int) {
        setSwipeListeners(item, currentIndex)
        containerView.findViewById<View>(R.id.queueItemContent)
                .setOnClickListener { onItemSelected(item) }
        containerView.findViewById<ImageView>(R.id.contextMenuButton)
                .setOnClickListener { onItemContestMenuOpen(item) }
    }

    private fun setProgramQueueListeners(item: BrowseRowView) {
        containerView.findViewById<View>(R.id.queueItemContent).setOnClickListener(null)
        containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setLockDrag(true)
        containerView.findViewById<ImageView>(R.id.contextMenuButton)
                .setOnClickListener { onItemContestMenuOpen(item) }
    }

    /**
     * Disabled rows cannot be selected, but they still go through the same swipe rules as regular
     * rows.
     */
    private fun setDisabledItemListeners(item: BrowseRowView, currentIndex: Int) {
        containerView.findViewById<View>(R.id.queueItemContent)
                .setOnClickListener(null)
        containerView.findViewById<ImageView>(R.id.contextMenuButton)
                .setOnClickListener { onItemContestMenuOpen(item) }
        setSwipeListeners(item, currentIndex)
    }

    private fun setSwipeListeners(item: BrowseRowView, currentIndex: Int) {
        // Only TRACK rows that are not the current one can be swiped. With currentIndex 4, the
        // track with index 4 stays locked and the track with index 5 can be swiped.
        if (item.type == BrowseRowViewType.TRACK && item.index != currentIndex) {
            containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setLockDrag(false)
            // A tap on the revealed delete area calls the adapter's delete callback and then drops
            // the row's mark.
            containerView.findViewById<FrameLayout>(R.id.queueItemDelete).setOnClickListener { adapter.deleteItem(item) }
            containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                override fun onOpened(view: SwipeRevealLayout?) {
                    // Opening marks the index and closing unmarks it, so markedForDelete follows
                    // which rows are swiped open.
                    adapter.markForDelete(item.index)
                }

                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    //* Do nothing
                }

                override fun onClosed(view: SwipeRevealLayout?) {
                    adapter.unmarkForDelete(item.index)
                }
            })
        } else {
            containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setLockDrag(true)
        }
    }

    /**
     * A placeholder row has no actions. It is closed without animation, locked against dragging,
     * shows "---" with the generic icon, and hides the button and detail lines.
     */
    private fun bindPlaceholder() {
        containerView.findViewById<View>(R.id.queueItemContent).setOnClickListener(null)
        containerView.findViewById<ImageView>(R.id.contextMenuButton).setOnClickListener(null)
        containerView.findViewById<FrameLayout>(R.id.queueItemDelete).setOnClickListener(null)
        containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setSwipeListener(null)
        containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).close(false)
        containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).setLockDrag(true)
        containerView.findViewById<TextView>(R.id.itemNameList).setEnabled(true)
        containerView.findViewById<TextView>(R.id.itemNameList).text = "---"
        // Clearing first cancels Glide's request for this view, so a pending load from the row
        // bound before cannot replace the placeholder icon.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconList)).clear(containerView.findViewById<ImageView>(R.id.itemIconList))
        containerView.findViewById<ImageView>(R.id.itemIconList).setImageResource(R.drawable.bg_browse_icon_placeholder)
        containerView.findViewById<ImageView>(R.id.contextMenuButton).setVisibility(View.GONE)
        containerView.findViewById<TextView>(R.id.detail1).setVisibility(View.GONE)
        containerView.findViewById<TextView>(R.id.detail2).setVisibility(View.GONE)
    }

    private fun bindRegularItem(item: BrowseRowView, currentIndex: Int) {
        // Highlights the current row by comparing the row index with currentIndex, not the
        // position.
        containerView.findViewById<View>(R.id.queueItemContent).isSelected = item.index == currentIndex
        // Reapplies the saved swipe state without animation, so a recycled view does not keep the
        // open or closed state of the row it showed before.
        if (adapter.markedForDelete.contains(item.index)) {
            containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).open(false)
        } else {
            containerView.findViewById<SwipeRevealLayout>(R.id.queueItemRoot).close(false)
        }
        containerView.findViewById<TextView>(R.id.itemNameList).setEnabled(!item.disabled)
        containerView.findViewById<TextView>(R.id.detail1).setEnabled(!item.disabled)
        containerView.findViewById<TextView>(R.id.detail2).setEnabled(!item.disabled)
        containerView.findViewById<TextView>(R.id.itemNameList).text = item.name

        // The type-based icon from getPlaceholderDrawable is shown if the art fails to load.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconList))
                .load(item.albumArtUrlSmall)
                .apply(RequestOptions.errorOf(getPlaceholderDrawable(item.type)))
                .into(containerView.findViewById<ImageView>(R.id.itemIconList))

        // Each detail line is hidden when its text is null.
        containerView.findViewById<TextView>(R.id.detail1)
                .setVisibility(if (item.detail1 != null) View.VISIBLE else View.GONE)
        containerView.findViewById<TextView>(R.id.detail1).text = item.detail1

        containerView.findViewById<TextView>(R.id.detail2)
                .setVisibility(if (item.detail2 != null) View.VISIBLE else View.GONE)
        containerView.findViewById<TextView>(R.id.detail2).text = item.detail2

        // A disabled row with a context menu gets INVISIBLE, which hides the button but keeps its
        // layout space. Rows with no menu drop the button entirely.
        containerView.findViewById<ImageView>(R.id.contextMenuButton).visibility = when {
            item.hasContextMenu && item.disabled -> View.INVISIBLE
            item.hasContextMenu && item.disabled.not() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * TRACK, RADIO and CD_TRACK each get their own icon, and every other type falls back to the
     * generic background.
     */
    private fun getIconPlaceholder(rowType: BrowseRowViewType): Int {
        return when (rowType) {
            BrowseRowViewType.TRACK -> {
                R.drawable.ic_music_track
            }
            BrowseRowViewType.RADIO -> {
                R.drawable.ic_source_fm
            }
            BrowseRowViewType.CD_TRACK -> {
                R.drawable.ic_source_disc
            }
            else -> R.drawable.bg_browse_icon_placeholder
        }
    }

    /**
     * Type icons are tinted with the active theme color, while the generic background is left
     * untinted.
     */
    private fun getPlaceholderDrawable(rowType: BrowseRowViewType): Drawable {
        val iconPlaceholderResource = getIconPlaceholder(rowType)
        return itemView.context.getDrawableWrapped(iconPlaceholderResource).also {
            if (iconPlaceholderResource != R.drawable.bg_browse_icon_placeholder) it.setTint(themeUtils.activeColor)
        }
    }
}
