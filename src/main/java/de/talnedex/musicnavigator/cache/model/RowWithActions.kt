package de.talnedex.musicnavigator.cache.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * One CachedAirableRow with every CachedAirableAction saved for it; actions is empty when the row
 * has none.
 */
class RowWithActions {
    @Embedded
    lateinit var row: CachedAirableRow

    /**
     * Actions whose rowId equals this row's id column are loaded here by Room.
     */
    @Relation(parentColumn = "id", entityColumn = "rowId")
    var actions: List<CachedAirableAction> = emptyList()
}
