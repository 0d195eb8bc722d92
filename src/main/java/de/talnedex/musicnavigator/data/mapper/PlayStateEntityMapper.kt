package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.PlayStateEntity
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayState

/**
 * Converts the play state of the device; status and repeat mode map by name.
 */
object PlayStateEntityMapper {
    /**
     * Status and repeat mode must share constant names across both enums. valueOf throws
     * IllegalArgumentException on a name the domain lacks.
     */
    fun mapFromEntity(entity: PlayStateEntity) = PlayState(
        busy = entity.busy,
        status = PlaybackStatus.valueOf(entity.status.name),
        repeat = MediaRepeat.valueOf(entity.repeat.name)
    )
}
