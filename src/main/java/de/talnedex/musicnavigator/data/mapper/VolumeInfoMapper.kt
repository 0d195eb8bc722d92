/*
 * Copies volume info between entity and domain model, field for field in both directions. No value
 * is checked or scaled, so level, zeroLevel, maxLevel and the three zone levels arrive unchanged
 * and round trips lose nothing.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.VolumeInfoEntity
import de.talnedex.musicnavigator.domain.model.VolumeInfo

object VolumeInfoMapper {
    fun mapFromEntity(entity: VolumeInfoEntity): VolumeInfo {
        return VolumeInfo(
            level = entity.level,
            zeroLevel = entity.zeroLevel,
            maxLevel = entity.maxLevel,
            levelZone1 = entity.levelZone1,
            levelZone2 = entity.levelZone2,
            levelZone3 = entity.levelZone3
        )
    }

    fun mapToEntity(volumeInfo: VolumeInfo): VolumeInfoEntity {
        return VolumeInfoEntity(
            level = volumeInfo.level,
            zeroLevel = volumeInfo.zeroLevel,
            maxLevel = volumeInfo.maxLevel,
            levelZone1 = volumeInfo.levelZone1,
            levelZone2 = volumeInfo.levelZone2,
            levelZone3 = volumeInfo.levelZone3
        )
    }
}
