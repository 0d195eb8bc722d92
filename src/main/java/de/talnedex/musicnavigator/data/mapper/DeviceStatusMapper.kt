package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.domain.model.DeviceStatus

/**
 * Converts the device status reported by the tunnel into the domain status. The USB state and
 * the protect and overheat flags are not part of it.
 */
object DeviceStatusMapper {
    /**
     * showVol and actZone are renamed to showVolume and activeZone. Every other field is copied by
     * its own name without a range check.
     */
    fun mapFromEntity(entity: DeviceStatusEntity) = DeviceStatus(
        spA = entity.spA,
        spB = entity.spB,
        spC = entity.spC,
        spD = entity.spD,
        showSpAb = entity.showSpAb,
        muted = entity.muted,
        on = entity.on,
        showVolume = entity.showVol,
        appStandby = entity.appStandby,
        appStartup = entity.appStartup,
        zoneCount = entity.zoneCount,
        multiZone = entity.multiZone,
        activeZone = entity.actZone
    )
}
