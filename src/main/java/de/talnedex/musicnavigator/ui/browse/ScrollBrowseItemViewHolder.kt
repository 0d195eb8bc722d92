package de.talnedex.musicnavigator.ui.browse

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils

/**
 * The row that pages the list: an arrow up for the previous page, down for the next; a tap selects
 * it like any row. It fills the width in both modes, with the arrow in the icon column of the list
 * or in the middle of the grid.
 */
class ScrollBrowseItemViewHolder(
    parent: ViewGroup,
    onItemSelected: (BrowseRowView) -> Unit,
    onItemContestMenuOpen: (BrowseRowView) -> Unit,
    themeUtils: ThemeUtils
) : BaseBrowseAdapter.BaseBrowseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.scroll_browse_item, parent, false
    ),
    onItemSelected,
    onItemContestMenuOpen,
    themeUtils
) {

    fun setGrid(isGrid: Boolean) {
        // START puts the arrow in the list's icon column and CENTER_HORIZONTAL centres it in the
        // grid. Both keep CENTER_VERTICAL.
        val icon = containerView.findViewById<ImageView>(R.id.scrollIcon)
        (icon.layoutParams as FrameLayout.LayoutParams).gravity =
            (if (isGrid) Gravity.CENTER_HORIZONTAL else Gravity.START) or Gravity.CENTER_VERTICAL
        // The gravity is changed on the existing params object, so without this the arrow stays
        // where it was until something else lays the view out.
        icon.requestLayout()
    }

    override fun bind(item: BrowseRowView, isSelected: Boolean) {
        val icon = containerView.findViewById<ImageView>(R.id.scrollIcon)
        // Every type other than PAGE_PREV gets the down arrow and the next-page label.
        val previous = item.type == BrowseRowViewType.PAGE_PREV
        icon.setImageResource(if (previous) R.drawable.ic_expand_less else R.drawable.ic_expand_more)
        // Lets accessibility services say which way the row pages, since the row shows only an
        // icon.
        icon.contentDescription = itemView.context.getString(
            if (previous) R.string.action_page_previous else R.string.action_page_next
        )
        icon.setColorFilter(themeUtils.activeColor)
        // Set on every bind, because the holder is reused and the listener must select the row it
        // now shows.
        itemView.setOnClickListener { onItemSelected(item) }
    }
}
