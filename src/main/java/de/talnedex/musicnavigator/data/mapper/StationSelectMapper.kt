package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.domain.model.SelectionMode
import de.talnedex.musicnavigator.domain.model.StationSelection

/**
 * Converts the station choice of a tuner source; the mode maps by name.
 */
object StationSelectMapper {
    /**
     * The selection mode maps by name, and valueOf throws IllegalArgumentException on a mode the
     * domain enum lacks. Preset and station are copied as they are.
     */
    fun mapFromEntity(entity: StationSelectionEntity) = StationSelection(
        selectionMode = SelectionMode.valueOf(entity.selectionMode.name),
        preset = entity.preset,
        station = entity.station
    )
}
