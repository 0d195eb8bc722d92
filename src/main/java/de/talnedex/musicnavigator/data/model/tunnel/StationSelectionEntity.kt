/*
 * A selection mode with preset and station numbers, each -1 when not given.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class StationSelectionEntity(
    val selectionMode: SelectionEntityMode,
    val preset: Int = -1,
    val station: Int = -1
)
