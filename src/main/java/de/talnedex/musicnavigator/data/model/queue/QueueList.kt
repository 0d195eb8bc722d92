package de.talnedex.musicnavigator.data.model.queue

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType

/**
 * Manages a playback queue backed by an in-memory list of [BrowseRowEntity] rows.
 *
 * Supports two playback orders tracked by [repeatState]:
 * - **Direct**: [rows] == [rowsOrder]; tracks play in their original sequence.
 * - **Shuffle**: [rows] contains the shuffled order while [rowsOrder] retains the
 *   original sequence so that [toDirectOrder] can restore it.
 *
 * Rows that have not yet been loaded carry placeholder entries (empty path).
 *
 * The class is fully immutable — every mutating operation returns a new instance.
 */
data class QueueList(
    val size: Int,
    val firstIndex: Int = 0,
    val duration: Long = 0L,
    val rows: List<BrowseRowEntity> = placeholdersList(size),
    val rowsOrder: List<BrowseRowEntity> = emptyList(),
    val repeatState: QueueRepeatState = QueueRepeatState(),
) {
    /**
     * A queue with no rows counts as loaded, because all returns true for an empty list.
     */
    val isLoaded: Boolean get() = rows.all { it.path.isNotEmpty() }

    /**
     * Returns the loaded rows whose [BrowseRowEntity.index] falls in [from]..<[to].
     * When [from] == [to], the range is extended to [from]..<[from]+1 so a single
     * index always returns at most one row.
     *
     * Placeholder rows (empty path) are excluded from the result.
     */
    fun getRows(from: Int, to: Int): List<BrowseRowEntity> {
        // from == to is widened to a one-element range, so getRows(5, 5) returns the row at index
        // 5 if it is loaded.
        val end = if (to == from) to + 1 else to
        return rows.filter { it.index in from until end }.filter { it.path.isNotEmpty() }
    }

    // ── Mutations ─────────────────────────────────────────────────────────────

    /**
     * Inserts [chunk] into [rows] at [startPosition] (clamped to just after the last row),
     * re-indexes all rows and updates [size], [duration] and [rowsOrder].
     * Non-track rows are marked as disabled.
     */
    fun addQueueChunk(chunk: List<BrowseRowEntity>, startPosition: Int): QueueList {
        val lastIndex = rows.lastOrNull()?.index ?: 0
        val position = when {
            size <= 0 -> 0
            // A start beyond the last row is clamped to append, so addAll never receives an index
            // past the end. An empty queue always inserts at 0.
            startPosition > lastIndex -> lastIndex + 1
            else -> startPosition
        }
        // Non-track rows are disabled so that duration sums skip them; a row that is already
        // disabled stays disabled.
        val adjusted = chunk.map { row ->
            row.copy(
                index = row.index + position,
                disabled = row.type != BrowseRowEntityType.TRACK || row.disabled,
            )
        }
        val updatedRows = rows.toMutableList()
            .apply { addAll(position, adjusted) }
            .mapIndexed { index, r -> r.copy(index = index) }

        return if (repeatState.shuffled) {
            updateOrderOnAdd(updatedRows, position, chunk.size)
        } else {
            copy(size = updatedRows.size)
                .updateRowsAndOrder(updatedRows)
        }
    }

    private fun updateOrderOnAdd(
        rows: List<BrowseRowEntity>,
        startPosition: Int,
        addedCount: Int,
    ): QueueList {
        val order = rowsOrder.toMutableList()
        val index = size
        var duration = duration

        // The rows here are already re-indexed, so the chunk occupies startPosition until
        // startPosition+addedCount in the new list. Duration grows only by the enabled added rows
        // instead of being summed again.
        rows.subList(startPosition, startPosition + addedCount).forEach { row ->
            duration += if (row.disabled) 0L else (row.duration ?: 0L)
            // Every added row is inserted at the tail of the order list: index is the old size, so
            // the chunk row re-indexed to startPosition+k lands at size+k. With size 10 and a
            // chunk of 3 at position 4, order slots are 10, 11 and 12.
            order.add(index + row.index - startPosition, row)
        }
        return copy(
            size = size + addedCount,
            rows = rows,
            rowsOrder = order,
            duration = duration,
        )
    }

    private fun updateRowsAndOrder(rows: List<BrowseRowEntity>): QueueList {
        var duration = 0L
        val indexedRows = rows.mapIndexed { index, row ->
            if (!row.disabled) duration += row.duration ?: 0L
            row.copy(index = index)
        }
        return copy(
            rows = indexedRows,
            rowsOrder = indexedRows,
            duration = duration,
        )
    }

    private fun updateRows(rows: List<BrowseRowEntity>): QueueList {
        var duration = 0L
        val indexedRows = rows.mapIndexed { index, row ->
            if (!row.disabled) duration += row.duration ?: 0L
            row.copy(index = index)
        }
        return copy(
            rows = indexedRows,
            duration = duration,
        )
    }

    fun saveChunk(chunk: List<BrowseRowEntity>): QueueList {
        println("QueueList.saveChunk " + chunk.joinToString { "(${it.index}, ${it.name})" })
        val rows = rows.toMutableList()
        chunk
            .map { row ->
                row.copy(disabled = row.type != BrowseRowEntityType.TRACK || row.disabled)
            }
            .forEach { row ->
                rows[row.index - firstIndex] = row.copy(index = row.index - firstIndex)
            }
        return updateRowsAndOrder(rows)
    }

    /**
     * Removes a set of rows while shuffled and adjusts duration and order.
     *
     * Removed rows are found by path in the current [rowsOrder] and removed from that
     * order list.
     */
    private fun updateOnRemove(
        rows: List<BrowseRowEntity>,
        removed: List<BrowseRowEntity>,
    ): QueueList {
        val rowsOrder = rowsOrder.toMutableList()
        var duration = duration

        // Duration is reduced per removed row rather than recomputed, so it stays consistent with
        // the value updateOrderOnAdd accumulated.
        removed.forEach { row ->
            duration -= if (row.disabled) 0L else (row.duration ?: 0L)

            // Removed rows are matched by path, because indexes differ between the shuffled rows
            // and the original order. When two rows share a path, only the first match is removed
            // for each removed row.
            val orderIndex = rowsOrder.indexOfFirst { it.path == row.path }
            if (orderIndex != -1) {
                rowsOrder.removeAt(orderIndex)
            }
        }

        val finalOrder = rowsOrder.mapIndexed { index, row ->
            row.copy(index = index)
        }
        val finalRows = rows.mapIndexed { index, row ->
            row.copy(index = index)
        }
        return copy(
            rows = finalRows,
            rowsOrder = rowsOrder,
            duration = duration,
        )
    }

    /** Returns the row with the given [path], or null if it is not in the current [rows]. */
    fun getRowByPath(path: String): BrowseRowEntity? = rows.firstOrNull { it.path == path }

    // ── Repeat state ──────────────────────────────────────────────────────────

    /**
     * Switches to shuffle order, keeping [currentTrack] fixed at position 0 and
     * randomly ordering all remaining rows. Updates [rows] and toggles shuffle in [repeatState].
     *
     * [rowsOrder] is NOT changed — it holds the canonical sequence so that
     * [toDirectOrder] can restore it later.
     */
    fun toShuffledOrder(currentTrack: Int): QueueList {
        val current: BrowseRowEntity = rows[currentTrack]
        // The current track is taken out before shuffling, so it always ends up at position 0.
        // currentTrack must be a valid slot in rows.
        val rest = rows.toMutableList().apply { removeAt(currentTrack) }.shuffled()

        return copy(repeatState = repeatState.toggleShuffle())
            .updateRows(mutableListOf(current).apply { addAll(rest) })
    }

    /**
     * Switches back to direct order by restoring [rows] from the preserved [rowsOrder].
     * [rowsOrder] itself is untouched.
     */
    fun toDirectOrder(): QueueList {
        // The shuffle flag is toggled rather than set, so this is expected to be called only while
        // shuffled.
        val rowsList = rowsOrder
        return copy(repeatState = repeatState.toggleShuffle())
            .updateRows(rowsList)
    }

    fun toggleRepeat(): QueueList = copy(repeatState = repeatState.toggleRepeat())

    fun setRepeat(state: QueueRepeatState): QueueList = copy(repeatState = state)

    // ── Track mutations ───────────────────────────────────────────────────────

    fun moveTrack(from: Int, to: Int): QueueList {
        val updated = rows.toMutableList()
        val track = updated.removeAt(from)
        updated.add(to, track)

        // While shuffled only rows change, so the original order stays intact for toDirectOrder.
        return if (repeatState.shuffled) updateRows(updated) else updateRowsAndOrder(updated)
    }

    fun removeTracks(positions: List<Int>): QueueList {
        val removed = mutableListOf<BrowseRowEntity>()
        val updated = rows.toMutableList()
        positions.forEach { pos ->
            updated.firstOrNull { it.index == pos }
                ?.let { removed.add(it); updated.remove(it) }
        }

        val newState = copy(size = updated.size)

        return if (repeatState.shuffled)
            newState.updateOnRemove(updated, removed)
        else
            newState.updateRowsAndOrder(updated)
    }

    fun disableTrack(position: Int): QueueList {
        val updated = rows.toMutableList()
        updated[position] = updated[position].copy(disabled = true)
        return updateRows(updated)
    }

    override fun toString(): String =
        "${javaClass.simpleName}(size=$size, rows=[${rows.joinToString { "(${it.index}, ${it.name})" }}], repeatState=$repeatState)"

    private companion object {
        /**
         * Placeholders use an empty path, which is what isLoaded and getRows treat as not yet
         * loaded.
         */
        private fun placeholdersList(size: Int) = buildList {
            repeat(size) {
                add(BrowseRowEntity(path = "", index = it, type = BrowseRowEntityType.TRACK, name = it.toString()))
            }
        }
    }
}
