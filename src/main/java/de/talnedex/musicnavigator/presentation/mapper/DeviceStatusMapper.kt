/*
 * Hands the device status to the view as a copy of all thirteen values, with no conversion of any
 * of them.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.presentation.model.DeviceStatusView

/**
 * Maps the device status to the view, flag by flag.
 */
object DeviceStatusMapper {

    /**
     * A value added to DeviceStatus must be added here too, or the view never receives it.
     */
    fun mapToView(status: DeviceStatus): DeviceStatusView {
        return DeviceStatusView(
            spA = status.spA,
            spB = status.spB,
            spC = status.spC,
            spD = status.spD,
            showSpAb = status.showSpAb,
            muted = status.muted,
            on = status.on,
            showVolume = status.showVolume,
            appStandby = status.appStandby,
            appStartup = status.appStartup,
            zoneCount = status.zoneCount,
            multiZone = status.multiZone,
            activeZone = status.activeZone
        )
    }
}
