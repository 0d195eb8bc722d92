/*
 * Copies index, name and value of one mk2 settings browse item into SettingItemTunnel, in that
 * order, without conversion.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.remoteControl.SettingItemTunnel
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.SeDMPSettingsBrowseHandler

object SettingItemFromTunnelMapper {

    fun mapFromTunnel(item: SeDMPSettingsBrowseHandler.SettingsItem): SettingItemTunnel =
        SettingItemTunnel(item.index, item.name, item.value)
}
