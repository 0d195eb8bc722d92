/*
 * Room table of cached actions, each tied to a row through rowId.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity

/**
 * The composite key lets the same action id be stored once for each row.
 */
@Entity(primaryKeys = ["id", "rowId"])
data class CachedAirableAction(
    val id: String,
    val title: String,
    val url: String,
    val redirectId: String?,
    val rowId: String
)
