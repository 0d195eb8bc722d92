/*
 * Room join table that links a list id to a row id and records the row's position in that list.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique (listId, rowIndex) index allows only one row at each position of a list, so inserting
 * a second one at the same position conflicts.
 */
@Entity(indices = [Index(value = ["listId", "rowIndex"], unique = true)])
data class CachedAirableRelations(
    @PrimaryKey(autoGenerate = true) val key: Long,
    val listId: String,
    val rowId: String,
    val rowIndex: Int
)
