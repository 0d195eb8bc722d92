package de.talnedex.musicnavigator.data.mapper.remoteControl

import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsItemEntity
import de.talnedex.musicnavigator.data.model.remoteControl.SettingItemTunnel

/**
 * Converts a settings item as read from the tunnel into the remote control model.
 */
object RemoteSettingsItemMapper {
    /**
     * The fields are copied unchanged; the index is not checked.
     */
    fun mapFromTunnel(item: SettingItemTunnel) = RemoteSettingsItemEntity(
        index = item.index,
        name = item.name,
        value = item.value
    )
}
