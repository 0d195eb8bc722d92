/*
 * A stateless object with one pure function that builds a new TrackTimeView from a TrackTime, only
 * reading its input.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.presentation.model.TrackTimeView

/**
 * Maps the track time to the view unchanged.
 */
object TrackTimeViewMapper {

    fun mapToView(trackTime: TrackTime): TrackTimeView {
        return TrackTimeView(
            current = trackTime.current,
            total = trackTime.total,
            seekSupported = trackTime.seekSupported
        )
    }
}
