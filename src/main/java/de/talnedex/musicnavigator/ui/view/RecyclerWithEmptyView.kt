package de.talnedex.musicnavigator.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import de.talnedex.musicnavigator.ui.base.FastScrollRecyclerView

/**
 * A list with a view of its own that stands in for it while it has no rows. The list stays
 * visible, so that it still takes the swipes over the empty page.
 */
class RecyclerWithEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FastScrollRecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    fun setEmptyView(view: View) {
        emptyView = view
    }

    fun showEmptyView() {
        // Changes only the empty view, never the list; before setEmptyView this and hideEmptyView
        // do nothing.
        emptyView?.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }
}
