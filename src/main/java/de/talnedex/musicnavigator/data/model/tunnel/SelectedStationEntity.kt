package de.talnedex.musicnavigator.data.model.tunnel

/**
 * The station of the source's list that plays.
 */
data class SelectedStationEntity(override val sourceId: Int, val station: Int) : SelectionData()
