package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableProgramEntity
import de.talnedex.musicnavigator.data.model.airable.AirableSkipEntity
import de.talnedex.musicnavigator.remote.airable.model.Skip

/**
 * A program: a played list of tracks that may be skipped a limited number of times.
 */
internal interface AirableProgramMapper {

    /**
     * minImageSize is the least image size in pixels, as AirableImpl passes its iconSize.
     */
    fun mapToProgram(minImageSize: Int): AirableProgramEntity

    /**
     * Copies a program's skip state field by field, as AirableImpl does for a Skip reply.
     */
    fun mapSkip(skip: Skip): AirableSkipEntity = AirableSkipEntity(skip.available, skip.status, skip.url)
}
