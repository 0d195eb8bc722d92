/*
 * Holds one setting entry at an index; its name and value may each be null.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class SettingItemTunnel(
    val index: Int,
    val name: String?,
    val value: String?,
)
