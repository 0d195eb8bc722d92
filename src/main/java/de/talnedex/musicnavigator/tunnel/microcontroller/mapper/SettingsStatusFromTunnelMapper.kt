/*
 * Copies the six fields of an mk2 list status into SettingsStatusTunnel by position, so their
 * order must match the entity's constructor.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.remoteControl.SettingsStatusTunnel
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListStatusInfo

object SettingsStatusFromTunnelMapper {

    fun mapFromTunnel(info: ListStatusInfo): SettingsStatusTunnel =
        SettingsStatusTunnel(info.active, info.showValues, info.editItem, info.popupStyle, info.usedItems, info.activeItem)
}
