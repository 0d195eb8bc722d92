/*
 * Grid layout manager whose vertical scrolling the caller can switch off and on through
 * canScrollVertically(enabled); the flag starts enabled.
 */
package de.talnedex.musicnavigator.ui.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager(
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount), CustomLayoutManager {

    private var scrollEnabled = true

    override fun canScrollVertically(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * While the flag is off, no vertical scroll is reported, even if the grid could scroll.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
