package de.talnedex.musicnavigator.ui.base.recyclerViewHelpers

/**
 * An adapter whose rows can be dragged to another place.
 */
interface ItemTouchHelperAdapter {

    /**
     * Called at each step of a drag, while the row passes over its neighbours.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean
}
