/*
 * Keeps the play queue rows in a list and gives each one to a PlayQueueHolder, along with the
 * current index and the program-queue flag. It tracks which rows are swiped open by their row
 * index in markedForDelete, and copies "any marked" into hasMarkedForDelete after every change.
 * The select and context-menu listeners must be set before the first view holder is created,
 * because each holder receives those lambdas when it is built. A drag reorders the list in place,
 * so adapter positions keep matching the rows on screen.
 */
package de.talnedex.musicnavigator.ui.play

import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.recyclerViewHelpers.ItemTouchHelperAdapter

import java.util.LinkedList

import javax.inject.Inject

import timber.log.Timber

class PlayQueueAdapter @Inject constructor(
        private val themeUtils: ThemeUtils
) : RecyclerView.Adapter<BasePlayQueueHolder>(), ItemTouchHelperAdapter {

    var notify = false
    /**
     * Positions in this list are the adapter positions. onItemMoved reorders it, and setItems
     * replaces it completely.
     */
    private val items = LinkedList<BrowseRowView>()
    /**
     * These are lateinit, so reading one before its setter has run throws. onCreateViewHolder
     * reads the select and context-menu actions, and deleteItem reads the delete action.
     */
    private lateinit var onItemSelectedAction: (BrowseRowView) -> Unit
    private lateinit var onItemDeleteAction: (BrowseRowView) -> Unit
    private lateinit var onItemContextMenuClickAction: (BrowseRowView) -> Unit
    /**
     * This is compared with each row's index, not its position. Every row is rebound on change,
     * because the highlight and the swipe lock of the current track both depend on it.
     */
    var currentIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When true, holders lock swiping and ignore taps on the row content.
     */
    var programQueue = false

    /**
     * Marks are keyed by BrowseRowView.index, so they stay with a row after a drag. Holders read
     * this set to reopen a row's swipe when it is rebound.
     */
    internal val markedForDelete = mutableSetOf<Int>()
    /**
     * LiveData setValue must run on the main thread, so every method that changes the marks must
     * too.
     */
    val hasMarkedForDelete = MutableLiveData<Boolean>()

    fun setItems(rows: List<BrowseRowView>, visibleRange: Pair<Int, Int>) {
        if (rows.isEmpty()) {
            items.clear()
            notifyDataSetChanged()
            return
        }

        // Rows are replaced and everything is rebound. markedForDelete is not touched here.
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(action: (BrowseRowView) -> Unit) {
        this.onItemSelectedAction = action
    }

    fun setOnItemContextMenuClickListener(action: (BrowseRowView) -> Unit) {
        this.onItemContextMenuClickAction = action
    }

    fun setOnItemDeleteListener(action: (BrowseRowView) -> Unit) {
        this.onItemDeleteAction = action
    }

    fun clearCurrentIndex() {
        currentIndex = -1
    }

    /**
     * Returns a snapshot and then empties the set. Unlike clearMarkedForDelete, it does not rebind
     * rows.
     */
    fun getMarkedForDeleteTracks(): List<Int> {
        Timber.v("getMarkedForDeleteTracks: ${markedForDelete.toList()}")
        val deletable = markedForDelete.toList()
        markedForDelete.clear()
        hasMarkedForDelete.value = markedForDelete.any()
        return deletable
    }

    /**
     * The notify parameter shadows the notify field. Passing false clears the marks without
     * rebinding any rows.
     */
    fun clearMarkedForDelete(notify: Boolean = true) {
        markedForDelete.clear()
        if (notify) notifyDataSetChanged()
        hasMarkedForDelete.value = markedForDelete.any()
    }

    internal fun markForDelete(index: Int) {
        Timber.v("markForDelete: $index, allMarked = ${markedForDelete.toList()}")
        markedForDelete.add(index)
        hasMarkedForDelete.value = markedForDelete.any()
    }

    internal fun unmarkForDelete(index: Int) {
        Timber.v("unmarkForDelete: $index, allMarked = ${markedForDelete.toList()}")
        markedForDelete.remove(index)
        hasMarkedForDelete.value = markedForDelete.any()
    }

    /**
     * The delete callback runs before the index is unmarked. The items list itself is not changed
     * here.
     */
    internal fun deleteItem(row: BrowseRowView) {
        onItemDeleteAction(row)
        markedForDelete.remove(row.index)
        hasMarkedForDelete.value = markedForDelete.any()
    }

    /*
    * ----------------------------------------------------------------------------------------------------------------
    * adapter implementation
    * ----------------------------------------------------------------------------------------------------------------
    */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePlayQueueHolder {
        // Each holder captures the lambdas that are current at creation time. Setting a listener
        // later does not reach holders that already exist.
        return PlayQueueHolder(parent, onItemSelectedAction, onItemContextMenuClickAction, this, themeUtils)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // An empty list, NO_POSITION or an out-of-range position yields 0. Any other position
        // yields the row's own index.
        if(itemCount == 0 || position == RecyclerView.NO_POSITION) return 0
        if(position >= itemCount) return 0
        return items[position].index.toLong()
    }

    override fun onBindViewHolder(holder: BasePlayQueueHolder, position: Int) {
        val item = items[position]
        holder.bind(item, currentIndex, programQueue)
    }

    /*
    * ----------------------------------------------------------------------------------------------------------------
    * ItemTouchHelper implementation
    * ----------------------------------------------------------------------------------------------------------------
    */

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // the drop was out of bounds
        if (fromPosition == -1 || toPosition == -1)
            return true
        // items is reordered along with the views, so positions keep matching the rows shown.
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
