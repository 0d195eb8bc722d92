package de.talnedex.musicnavigator.domain.model

/**
 * The current station choice of a tuner source; -1 where no preset or station is chosen.
 */
data class StationSelection(
    val selectionMode: SelectionMode,
    val preset: Int = -1,
    val station: Int = -1
)
