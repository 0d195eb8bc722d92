package de.talnedex.musicnavigator.ui.main.sources

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.ui.base.recyclerViewHelpers.ItemTouchHelperAdapter
import de.talnedex.musicnavigator.ui.base.recyclerViewHelpers.ItemTouchHelperCallback

/**
 * This extended [ItemTouchHelperCallback] for the sources adapter
 * does not allow swiping sources to the left or right.
 */
class SourcesItemTouchCallback(
    adapter: ItemTouchHelperAdapter,
    dragMode: ItemTouchHelperCallback.DragMode = ItemTouchHelperCallback.DragMode.ALL_DIRECTIONS,
    onDragEnded: (fromPosition: Int, toPosition: Int) -> Unit
) : ItemTouchHelperCallback(adapter, dragMode, onDragEnded) {

    /**
     * Swiping is always disabled; only sources (non-category rows) may be dragged, in the
     * configured drag mode.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        val swipeFlags = 0 // no swiping for sources allowed

        // categories (item type 1) cannot be dragged
        val dragFlags =
            if (viewHolder.itemViewType == 1)
                0
            else
                dragMode.value

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

}
