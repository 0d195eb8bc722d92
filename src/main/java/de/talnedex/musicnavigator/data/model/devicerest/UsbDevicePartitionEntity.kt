/*
 * Immutable partition value carrying its own id and name, a deviceId string and a browseLink.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class UsbDevicePartitionEntity(
    val id: String,
    val name: String,
    val deviceId: String,
    val browseLink: String
)
