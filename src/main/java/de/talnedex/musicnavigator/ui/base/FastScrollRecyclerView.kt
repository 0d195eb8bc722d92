/*
 * Extends the fast-scroll list so the scrubber appears only when a list holds enough items for its
 * browse mode. It also reports intercepted touches to an optional callback without ever
 * intercepting them itself.
 */
package de.talnedex.musicnavigator.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView

open class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView(context, attrs, defStyleAttr) {

    private var onInterceptTouchEvent: ((MotionEvent, Boolean) -> Unit)? = null


    fun onContentChange(size: Int, browseMode: BrowseModeView = BrowseModeView.LIST) {
        // More than 20 grid items or more than 50 list items turn it on, so 30 items show the
        // scrubber in a grid but not in a list.
        if (browseMode == BrowseModeView.GRID && size > FAST_SCROLL_GRID) {
            setFastScrollEnabled(true)
        } else if (browseMode == BrowseModeView.LIST && size > FAST_SCROLL_LIST) {
            setFastScrollEnabled(true)
        } else {
            setFastScrollEnabled(false)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(rv, ev)
        onInterceptTouchEvent?.let { it(ev, result) }
        // It always returns false so touches still reach the children; the superclass result only
        // goes to the callback.
        return false
    }

    companion object {
        const val FAST_SCROLL_GRID = 20
        const val FAST_SCROLL_LIST = 50
    }
}
