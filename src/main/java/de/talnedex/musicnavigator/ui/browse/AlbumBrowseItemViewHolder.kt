/*
 * Binds one row of the album track list. Track rows show their number, per-track tag labels,
 * stream info and duration, and other row types hide all of these. The adapter passes album-wide
 * tags and a stream-info flag through the four-argument bind, which stores them in fields before
 * delegating to the two-argument bind. This is how labels already shown once for the whole album
 * are hidden per track. Click handling is wired up at the end of every bind.
 */
package de.talnedex.musicnavigator.ui.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.timeToString

class AlbumBrowseItemViewHolder(
        parent: ViewGroup,
        onItemSelected: (BrowseRowView) -> Unit,
        onItemContestMenuOpen: (BrowseRowView) -> Unit,
        themeUtils: ThemeUtils,

        ) : BaseBrowseAdapter.BaseBrowseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.browse_albim_item, parent, false),
        onItemSelected,
        onItemContestMenuOpen,
        themeUtils,
) {

    /**
     * Set by the four-argument bind and kept across rebinds; while it is null, the explicit,
     * preview and hi-res labels are not updated at all.
     */
    private var commonTags: Set<AirableTagView>? = null
    private var showStreamInfo: Boolean = false

    /**
     * Use this overload whenever album-wide data may have changed, since the two-argument bind
     * only reads the stored fields.
     */
    fun bind(item: BrowseRowView, isSelected: Boolean = false, commonTags: Set<AirableTagView>?, showStreamInfo: Boolean) {
        this.commonTags = commonTags
        this.showStreamInfo = showStreamInfo
        bind(item, isSelected)
    }

    override fun bind(item: BrowseRowView, isSelected: Boolean) {
        containerView.findViewById<TextView>(R.id.trackName).isEnabled = !item.disabled
        containerView.findViewById<TextView>(R.id.trackName).text = item.name

        if(item.type == BrowseRowViewType.TRACK) {
            containerView.findViewById<TextView>(R.id.trackNumber).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.trackNumber).isEnabled = !item.disabled
            // The index is zero-based, so index 0 shows as "1.".
            containerView.findViewById<TextView>(R.id.trackNumber).text = "${item.index + 1}."

            // For each label, a tag shared by every track hides it here; only a tag this track
            // carries on its own makes it visible.
            if (commonTags != null) {
                // Is the whole album explicit, show only once
                if(commonTags!!.contains(AirableTagView.EXPLICIT)) {
                    containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
                } else {
                    containerView.findViewById<TextView>(R.id.explicitLabel).visibility = if (item.tags.contains(AirableTagView.EXPLICIT)) View.VISIBLE else View.GONE
                }

                // Is the whole album labeled with preview only, show only once
                if(commonTags!!.contains(AirableTagView.PREVIEW)) {
                    containerView.findViewById<TextView>(R.id.previewLabel).visibility = View.GONE
                } else {
                    containerView.findViewById<TextView>(R.id.previewLabel).visibility = if (item.tags.contains(AirableTagView.PREVIEW)) View.VISIBLE else View.GONE
                }

                // Is the whole album hi-res or mqa, show only once
                if(commonTags!!.contains(AirableTagView.HI_RES) || commonTags!!.contains(AirableTagView.MQA)) {
                    // One label serves both qualities, so either tag shared by the whole album
                    // hides it for every track.
                    containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
                } else {
                    // MQA text takes precedence over hi-res text when a track carries both tags.
                    containerView.findViewById<TextView>(R.id.hiresLabel).text =
                        getHiresItemText(item.tags)
                    // HI_RES_NO_STREAM counts as hi-res for visibility, matching how getCommonTags
                    // treats it.
                    val hiRes = item.tags.contains(AirableTagView.HI_RES) || item.tags.contains(AirableTagView.HI_RES_NO_STREAM)
                    val mqa = item.tags.contains(AirableTagView.MQA)
                    containerView.findViewById<TextView>(R.id.hiresLabel).visibility = if (hiRes || mqa) View.VISIBLE else View.GONE
                }
            }

            // Is there different stream info on the file, show it here
            if(showStreamInfo && item.streamInfoList != null) {
                containerView.findViewById<TextView>(R.id.streamInfoList).text = item.streamInfoList
                containerView.findViewById<TextView>(R.id.streamInfoList).visibility = View.VISIBLE
                // The titleTopMargin spacer always toggles together with the stream info text.
                containerView.findViewById<Space>(R.id.titleTopMargin).visibility = View.VISIBLE

            } else {
                containerView.findViewById<Space>(R.id.titleTopMargin).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.streamInfoList).visibility = View.GONE
            }

            if(item.duration != null) {
                containerView.findViewById<TextView>(R.id.durationList).text = item.duration?.timeToString()
                containerView.findViewById<TextView>(R.id.durationList).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.durationList).visibility = View.GONE
            }
        } else  {
            // INVISIBLE rather than GONE keeps the number's space, so non-track names stay aligned
            // with track names.
            containerView.findViewById<TextView>(R.id.trackNumber).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.previewLabel).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.streamInfoList).visibility = View.GONE
            containerView.findViewById<Space>(R.id.titleTopMargin).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.durationList).visibility = View.GONE
        }

        setListeners(item)
    }

    /**
     * Returns an empty string when neither MQA nor HI_RES is present, for example when a track has
     * only HI_RES_NO_STREAM.
     */
    private fun getHiresItemText(tags: List<AirableTagView>): String {
        return when {
            tags.contains(AirableTagView.MQA) -> itemView.context.getString(R.string.mqa_label)
            tags.contains(AirableTagView.HI_RES) -> itemView.context.getString(R.string.hires_label)
            else -> ""
        }
    }

    private fun setListeners(item: BrowseRowView) {
        val contextMenu = containerView.findViewById<ImageView>(R.id.contextMenuButton)

        contextMenu.visibility = if (item.hasContextMenu) View.VISIBLE else View.GONE

        // The listener is cleared for disabled rows because a recycled holder would otherwise keep
        // the click handler of the item it showed before.
        if (!item.disabled) {
            itemView.setOnClickListener { onItemSelected(item) }
        } else {
            itemView.setOnClickListener(null)
        }
        // The context menu click is set regardless of the disabled state; only the button's
        // visibility depends on hasContextMenu.
        contextMenu.setOnClickListener { onItemContestMenuClick(item) }
    }
}
