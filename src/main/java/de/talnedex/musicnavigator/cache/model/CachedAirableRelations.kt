package de.talnedex.musicnavigator.cache.model

/**
 * Links a cached list to one of its rows, with rowIndex giving the row's position.
 */
data class CachedAirableRelations(
    val key: Long,
    val listId: String,
    val rowId: String,
    val rowIndex: Int
)
