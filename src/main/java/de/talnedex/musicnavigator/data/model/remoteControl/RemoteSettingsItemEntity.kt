/*
 * One settings entry identified by index; name and value may each be null.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class RemoteSettingsItemEntity (
    val index: Int,
    val name: String?,
    val value: String?
)
