/*
 * Copies each device status flag into DeviceStatusEntity by named argument, field for field.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.data.model.UsbStatusEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeviceStatusInfo

object DeviceStatusEntityMapper {

    /**
     * The USB status is the one field converted: it maps by enum name, a null status stays null,
     * and a name UsbStatusEntity lacks makes valueOf throw.
     */
    fun mapFromTunnel(info: DeviceStatusInfo): DeviceStatusEntity =
        DeviceStatusEntity(
            spA = info.spA,
            spB = info.spB,
            muted = info.muted,
            protect = info.protect,
            overheat = info.overheat,
            showSpAb = info.showSpAb,
            on = info.on,
            showVol = info.showVol,
            actZone = info.actZone,
            spC = info.spC,
            spD = info.spD,
            usb = info.usb?.let { UsbStatusEntity.valueOf(it.name) },
            multiZone = info.multiZone,
            appStandby = info.appStandby,
            appStartup = info.appStartup,
            zoneCount = info.zoneCount
        )
}
