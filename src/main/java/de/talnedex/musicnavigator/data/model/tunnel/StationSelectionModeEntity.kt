/*
 * SelectionData subtype that pairs an overridden source id with a selection mode.
 */
package de.talnedex.musicnavigator.data.model.tunnel

data class StationSelectionModeEntity(override val sourceId: Int, val mode: SelectionEntityMode) :
    SelectionData()
