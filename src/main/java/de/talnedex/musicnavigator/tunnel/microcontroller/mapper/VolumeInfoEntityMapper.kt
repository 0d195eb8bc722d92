package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.VolumeInfoEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.VolumeInfo

/**
 * Zones 2 to 4 of the device are zones 1 to 3 of the entity.
 */
object VolumeInfoEntityMapper {

    /**
     * The arguments are positional: levelZ2, levelZ3 and levelZ4 fill the entity's three zone
     * slots after maxLevel.
     */
    fun mapToEntity(info: VolumeInfo): VolumeInfoEntity =
        VolumeInfoEntity(info.level, info.zeroLevel, info.maxLevel, info.levelZ2, info.levelZ3, info.levelZ4)
}
