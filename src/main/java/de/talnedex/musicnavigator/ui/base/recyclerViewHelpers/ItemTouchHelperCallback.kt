package de.talnedex.musicnavigator.ui.base.recyclerViewHelpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags rows of an [ItemTouchHelperAdapter] on long press; rows are not swiped. The adapter moves
 * the row at each step; once the row is let go, [onDragEnded] gets the position where the drag
 * began and the one where it was dropped.
 */
open class ItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    protected val dragMode: DragMode = DragMode.ALL_DIRECTIONS,
    private val onDragEnded: (fromPosition: Int, toPosition: Int) -> Unit
) : ItemTouchHelper.Callback() {

    /**
     * value is the direction mask passed to makeMovementFlags.
     */
    enum class DragMode(val value: Int) {
        VERTICAL(ItemTouchHelper.UP or ItemTouchHelper.DOWN),
        ALL_DIRECTIONS(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    /**
     * While false, no row can be picked up.
     */
    var dragEnabled: Boolean = true

    /**
     * Position where the current drag began; NO_POSITION until the row first passes over another.
     */
    private var dragFrom = RecyclerView.NO_POSITION

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * The swipe flags are 0 as well, matching isItemViewSwipeEnabled.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragMode.value, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Only the first step records the start; later steps begin where the row now lies.
        if (dragFrom == RecyclerView.NO_POSITION) {
            dragFrom = from
        }
        // Returning false leaves the row in place for this step.
        return adapter.onItemMoved(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // rows are not swiped
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A row let go without passing over another was never moved: nothing to report. The row's
        // own position is where it was dropped, also when the adapter refused the last steps.
        val dropped = viewHolder.adapterPosition
        if (dragFrom != RecyclerView.NO_POSITION && dropped != RecyclerView.NO_POSITION) {
            onDragEnded(dragFrom, dropped)
        }
        // Reset for the next drag, also when nothing was reported.
        dragFrom = RecyclerView.NO_POSITION
    }
}
