/*
 * Carries the same four flags as RemoteSettingsStatusEntity, with usedItems and activeItem in
 * place of the window and header fields.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class SettingsStatusTunnel(
    val active: Boolean,
    val showValues: Boolean,
    val editItem: Boolean,
    val popupStyle: Boolean,
    val usedItems: Int,
    val activeItem: Int
)
