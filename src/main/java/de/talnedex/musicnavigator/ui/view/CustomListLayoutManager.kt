/*
 * List layout manager whose vertical scrolling the caller can switch off and on; the flag starts
 * enabled.
 */
package de.talnedex.musicnavigator.ui.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomListLayoutManager(
    context: Context?
) : LinearLayoutManager(context), CustomLayoutManager {

    private var scrollEnabled = true

    override fun canScrollVertically(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Vertical scrolling needs both the flag and the base class to allow it.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
