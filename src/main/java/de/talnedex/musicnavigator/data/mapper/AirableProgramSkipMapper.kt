package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableSkipEntity
import de.talnedex.musicnavigator.domain.model.ProgramSkip

/**
 * Converts the skip state of a program; a status of "infinite" means skips without limit.
 */
object AirableProgramSkipMapper {
    /**
     * Only this exact lowercase status counts; "Infinite" or any other status gives a limited
     * skip.
     */
    private const val STATUS_INFINITE = "infinite"

    /**
     * Available and url are copied without any check.
     */
    fun mapFromRemote(skip: AirableSkipEntity) = ProgramSkip(
        available = skip.available,
        url = skip.url,
        infinite = skip.status == STATUS_INFINITE
    )
}
