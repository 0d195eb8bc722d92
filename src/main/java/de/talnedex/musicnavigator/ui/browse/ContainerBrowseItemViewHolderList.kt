/*
 * List row holder that inflates browse_item_list and fills it from a BrowseRowView, using the same
 * placeholder, sorting and regular paths as the grid holder. Compared with the grid, the regular
 * path loads small-size art, shows one combined detail line, shows stream info and a formatted
 * duration, and opens the context menu through a button instead of a long press. bind chooses the
 * path and then, except for placeholders, calls setListeners. Each path resets the views it does
 * not use, so a recycled holder does not show fields from an earlier row.
 */
package de.talnedex.musicnavigator.ui.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.timeToString

class ContainerBrowseItemViewHolderList(
    parent: ViewGroup,
    onItemSelected: (BrowseRowView) -> Unit,
    onItemContestMenuOpen: (BrowseRowView) -> Unit,
    themeUtils: ThemeUtils
) : BaseBrowseAdapter.BaseBrowseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.browse_item_list, parent, false
    ),
    onItemSelected,
    onItemContestMenuOpen,
    themeUtils
) {
    /**
     * Placeholders return before listeners are set, so their click handlers are cleared first.
     */
    override fun bind(item: BrowseRowView, isSelected: Boolean) {
        if (item.isPlaceholder) {
            bindPlaceholder()
            itemView.setOnClickListener(null)
            // The context menu button's handler is cleared as well, because that button is where
            // this layout attaches the menu action.
            containerView.findViewById<ImageView>(R.id.contextMenuButton).setOnClickListener(null)
            return
        }
        if (item.type == BrowseRowViewType.SORTING) {
            bindSortingItem(item)
        } else {
            bindRegularItem(item, isSelected)
        }
        // Add listener
        setListeners(item)
    }

    /**
     * Called from the adapter's onFullscreenChanged so the icon, name and detail line are measured
     * again at the new size.
     */
    fun refreshViewLayouts() {
        containerView.findViewById<ImageView>(R.id.itemIconList).requestLayout()
        containerView.findViewById<TextView>(R.id.itemNameList).requestLayout()
        containerView.findViewById<TextView>(R.id.detail1).requestLayout()
    }

    private fun setListeners(item: BrowseRowView) {
        if (!item.disabled) {
            itemView.setOnClickListener { onItemSelected(item) }
        } else {
            itemView.setOnClickListener(null)
        }
        if (item.type == BrowseRowViewType.SORTING) {
            // Sorting rows get no new menu handler; bindSortingItem hides the button for them.
            return
        }
        // The handler is attached to every non-sorting row, but bindRegularItem shows the button
        // only when hasContextMenu is true.
        containerView.findViewById<ImageView>(R.id.contextMenuButton).setOnClickListener {
            onItemContestMenuClick(item)
        }
    }

    private fun bindPlaceholder() {
        // Re-enables the name so a placeholder does not keep the disabled look of an earlier row.
        containerView.findViewById<TextView>(R.id.itemNameList).isEnabled = true
        containerView.findViewById<TextView>(R.id.itemNameList).text = "---"

        // Cancels any pending art load first, so a late result cannot replace the placeholder
        // drawable.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconList)).clear(
            containerView.findViewById<ImageView>(R.id.itemIconList)
        )
        containerView.findViewById<ImageView>(R.id.itemIconList).setImageResource(
            R.drawable.bg_browse_icon_placeholder
        )
        // Hiding the button keeps a placeholder from showing a menu button left over from an
        // earlier row.
        containerView.findViewById<ImageView>(R.id.contextMenuButton).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.detail1).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.streamInfoList).visibility = View.GONE

        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
    }

    private fun bindRegularItem(item: BrowseRowView, isSelected: Boolean) {
        // isSelected is true only for the adapter position that equals currentItem.
        itemView.isSelected = isSelected
        containerView.findViewById<TextView>(R.id.itemNameList).isEnabled = !item.disabled
        containerView.findViewById<TextView>(R.id.detail1).isEnabled = !item.disabled

        containerView.findViewById<TextView>(R.id.itemNameList).text = item.name
        // Uses the small art URL, while the grid uses the medium one; a failed load shows the
        // drawable for the row type.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconList))
            .load(item.albumArtUrlSmall)
            .apply(RequestOptions.errorOf(getPlaceholderDrawable(item.type)))
            .into(containerView.findViewById<ImageView>(R.id.itemIconList))
        // Add detail 1
        if (item.detailsForBrowseList.isNotEmpty()) {
            // An empty detailsForBrowseList hides the line instead of showing a blank row.
            containerView.findViewById<TextView>(R.id.detail1).apply {
                visibility = View.VISIBLE
                text = item.detailsForBrowseList
            }
        } else {
            containerView.findViewById<TextView>(R.id.detail1).visibility = View.GONE
        }
        // Add stream info
        val streamInfoList = item.streamInfoList
        // The view is shown only for a non-null value; when the value is null, the text is also
        // set to null, which leaves the hidden view empty.
        containerView.findViewById<TextView>(R.id.streamInfoList).visibility =
            if (streamInfoList != null) View.VISIBLE else View.GONE
        containerView.findViewById<TextView>(R.id.streamInfoList).text = item.streamInfoList

        // Add context menu button && duration if applicable
        containerView.findViewById<ImageView>(R.id.contextMenuButton).visibility =
            if (item.hasContextMenu) View.VISIBLE else View.GONE
        // A non-null duration is shown as text through timeToString; a null duration hides the
        // label and empties its text.
        containerView.findViewById<TextView>(R.id.durationLabel).visibility =
            if (item.duration != null) View.VISIBLE else View.GONE
        containerView.findViewById<TextView>(R.id.durationLabel).text =
            item.duration?.timeToString()

        // Labels are reset before the tag loop because the loop can only turn them on.
        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.previewLabel).visibility = View.GONE
        for (tag in item.tags) {
            when (tag) {
                AirableTagView.EXPLICIT -> {
                    containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.VISIBLE
                }
                AirableTagView.MQA -> {
                    // MQA is ignored on tracks; on other types, a later HI_RES tag replaces the
                    // MQA text because both use hiresLabel.
                    if (item.type != BrowseRowViewType.TRACK) {
                        containerView.findViewById<TextView>(R.id.hiresLabel).apply {
                            text = itemView.context.getString(R.string.mqa_label)
                            visibility = View.VISIBLE
                        }
                    }
                }
                AirableTagView.HI_RES -> {
                    containerView.findViewById<TextView>(R.id.hiresLabel).apply {
                        text = itemView.context.getString(R.string.hires_label)
                        visibility = View.VISIBLE
                    }
                }
                AirableTagView.PREVIEW -> {
                    containerView.findViewById<TextView>(R.id.previewLabel).visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
    }

    private fun bindSortingItem(item: BrowseRowView) {
        // Cancels any pending art load before the fixed sorting icon is set.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconList)).clear(
            containerView.findViewById<ImageView>(R.id.itemIconList)
        )
        containerView.findViewById<TextView>(R.id.itemNameList).text = item.name
        containerView.findViewById<ImageView>(R.id.itemIconList).setImageResource(
            getIconPlaceholder(item.type)
        )
        containerView.findViewById<TextView>(R.id.detail1).visibility = View.GONE
        // For sorting rows, the name looks enabled only when detail1 is present.
        containerView.findViewById<TextView>(R.id.itemNameList).isEnabled = item.detail1 != null
        containerView.findViewById<ImageView>(R.id.contextMenuButton).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.streamInfoList).visibility = View.GONE

        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
        // The duration is hidden explicitly because a recycled regular row may have shown one.
        containerView.findViewById<TextView>(R.id.durationLabel).visibility = View.GONE
    }
}
