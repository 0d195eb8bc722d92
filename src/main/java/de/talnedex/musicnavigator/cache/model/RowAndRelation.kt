package de.talnedex.musicnavigator.cache.model

/**
 * Pairs one CachedAirableRelations entry with one CachedAirableRow, both non-null.
 */
data class RowAndRelation(
    val relation: CachedAirableRelations,
    val row: CachedAirableRow
)
