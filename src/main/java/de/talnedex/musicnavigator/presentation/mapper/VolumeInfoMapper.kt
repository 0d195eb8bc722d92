package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.presentation.model.VolumeInfoView

/**
 * Maps volume levels to the view without scaling; the zone levels keep their zone number.
 */
object VolumeInfoMapper {

    fun mapToView(volumeInfo: VolumeInfo): VolumeInfoView {
        // The domain fields levelZone1 to levelZone3 become zone1Level to zone3Level; the values
        // pass through as they are.
        return VolumeInfoView(
            level = volumeInfo.level,
            zeroLevel = volumeInfo.zeroLevel,
            maxLevel = volumeInfo.maxLevel,
            zone1Level = volumeInfo.levelZone1,
            zone2Level = volumeInfo.levelZone2,
            zone3Level = volumeInfo.levelZone3
        )
    }
}
