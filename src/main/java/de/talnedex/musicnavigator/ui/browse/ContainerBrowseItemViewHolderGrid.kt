/*
 * Grid row holder that inflates browse_item_grid and fills it from a BrowseRowView. bind takes one
 * of three paths: placeholder, sorting row or regular row. Only the sorting and regular paths go
 * on to setListeners, which attaches click and long-press handlers. Because holders are recycled,
 * each path hides or clears the views it does not use. The regular path loads medium-size art with
 * Glide and turns on badge labels from the row's tags.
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

class ContainerBrowseItemViewHolderGrid(
    parent: ViewGroup,
    onItemSelected: (BrowseRowView) -> Unit,
    onItemContestMenuOpen: (BrowseRowView) -> Unit,
    themeUtils: ThemeUtils
) : BaseBrowseAdapter.BaseBrowseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.browse_item_grid, parent, false
    ),
    onItemSelected,
    onItemContestMenuOpen,
    themeUtils
) {
    /**
     * Placeholders clear the listeners before returning, so a recycled holder does not keep the
     * click handlers of the row it last showed.
     */
    override fun bind(item: BrowseRowView, isSelected: Boolean) {
        if (item.isPlaceholder) {
            bindPlaceholder()
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            return
        }
        // Sorting rows show a fixed icon from getIconPlaceholder instead of loaded art.
        if (item.type == BrowseRowViewType.SORTING) {
            bindSortingItem(item)
        } else {
            bindRegularItem(item, isSelected)
        }
        // Add listener
        setListeners(item)
    }

    /**
     * Called from the adapter's onFullscreenChanged so the icon, name and first detail are
     * measured again at the new size.
     */
    fun refreshViewLayouts() {
        containerView.findViewById<ImageView>(R.id.itemIconGrid).requestLayout()
        containerView.findViewById<TextView>(R.id.itemNameGrid).requestLayout()
        containerView.findViewById<TextView>(R.id.itemDetail1Grid).requestLayout()
    }

    private fun bindPlaceholder() {
        // Re-enables the name so a placeholder does not keep the disabled look of the row this
        // holder showed before.
        containerView.findViewById<TextView>(R.id.itemNameGrid).isEnabled = true
        containerView.findViewById<TextView>(R.id.itemNameGrid).text = "---"

        // Cancels any pending load first, so a late result from an earlier row cannot replace the
        // placeholder drawable.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconGrid)).clear(
            containerView.findViewById<ImageView>(R.id.itemIconGrid)
        )
        containerView.findViewById<ImageView>(R.id.itemIconGrid).setImageResource(
            R.drawable.bg_browse_icon_placeholder
        )

        containerView.findViewById<TextView>(R.id.itemDetail1Grid).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.itemDetail2Grid).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.streamInfoGrid).visibility = View.GONE

        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
    }

    private fun bindRegularItem(item: BrowseRowView, isSelected: Boolean) {
        // isSelected comes from the adapter, which passes true only when this position equals
        // currentItem.
        itemView.isSelected = isSelected
        // Disabled rows only look disabled here; setListeners also drops their click handler.
        containerView.findViewById<TextView>(R.id.itemNameGrid).isEnabled = !item.disabled
        containerView.findViewById<TextView>(R.id.itemDetail1Grid).isEnabled = !item.disabled
        containerView.findViewById<TextView>(R.id.itemDetail2Grid).isEnabled = !item.disabled

        containerView.findViewById<TextView>(R.id.itemNameGrid).text = item.name
        // Add detail 1
        if (item.detail1 != null) {
            containerView.findViewById<TextView>(R.id.itemDetail1Grid).apply {
                visibility = View.VISIBLE
                text = item.detail1
            }
        } else {
            containerView.findViewById<TextView>(R.id.itemDetail1Grid).visibility = View.GONE
        }

        // Add detail 2
        if (item.detail2 != null) {
            containerView.findViewById<TextView>(R.id.itemDetail2Grid).apply {
                visibility = View.VISIBLE
                text = item.detail2
            }
        } else {
            containerView.findViewById<TextView>(R.id.itemDetail2Grid).visibility = View.GONE
        }

        // Stream info is not shown in the grid
        containerView.findViewById<TextView>(R.id.streamInfoGrid).visibility = View.GONE

        // If the load fails, the drawable that getPlaceholderDrawable picks for the row type is
        // shown instead.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconGrid))
            .load(item.albumArtUrlMedium)
            .apply(RequestOptions.errorOf(getPlaceholderDrawable(item.type)))
            .into(containerView.findViewById<ImageView>(R.id.itemIconGrid))

        // All labels are reset before the loop because the loop can only turn labels on; otherwise
        // a recycled holder would keep badges from an earlier row.
        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.previewLabel).visibility = View.GONE
        // MQA and HI_RES share hiresLabel, so the later tag sets the text; for an album tagged
        // [MQA, HI_RES], the label shows the hi-res text.
        for (tag in item.tags) {
            when (tag) {
                AirableTagView.EXPLICIT -> {
                    containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.VISIBLE
                }
                AirableTagView.MQA -> {
                    // MQA is ignored on tracks, so a track tagged only MQA shows no hi-res label.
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
        // Cancels any pending art load before the fixed icon is set, as in bindPlaceholder.
        Glide.with(containerView.findViewById<ImageView>(R.id.itemIconGrid)).clear(
            containerView.findViewById<ImageView>(R.id.itemIconGrid)
        )
        containerView.findViewById<TextView>(R.id.itemNameGrid).text = item.name
        containerView.findViewById<ImageView>(R.id.itemIconGrid).setImageResource(
            getIconPlaceholder(item.type)
        )
        containerView.findViewById<TextView>(R.id.itemDetail1Grid).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.itemDetail2Grid).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.streamInfoGrid).visibility = View.GONE

        containerView.findViewById<TextView>(R.id.explicitLabel).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.hiresLabel).visibility = View.GONE
        // For sorting rows, the name looks enabled only when detail1 is present, not based on the
        // disabled flag.
        containerView.findViewById<TextView>(R.id.itemNameGrid).isEnabled = item.detail1 != null
    }

    private fun setListeners(item: BrowseRowView) {
        // Disabled rows get no click handler, so tapping them does nothing.
        if (!item.disabled) {
            itemView.setOnClickListener { onItemSelected(item) }
        } else {
            itemView.setOnClickListener(null)
        }
        if (item.type == BrowseRowViewType.SORTING) {
            // Returning true consumes the long press on sorting rows without opening anything.
            itemView.setOnLongClickListener { true }
        } else {
            // Returns true even when hasContextMenu is false, so a long press on any regular row
            // is consumed.
            itemView.setOnLongClickListener {
                if (item.hasContextMenu) {
                    onItemContestMenuClick(item)
                }
                return@setOnLongClickListener true
            }
        }
    }
}
