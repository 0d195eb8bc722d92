/*
 * Room query result pairing a cached relation with its row, both flattened into unprefixed
 * columns.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Embedded

data class RowAndRelation(
    @Embedded val relation: CachedAirableRelations,
    @Embedded val row: CachedAirableRow
)
