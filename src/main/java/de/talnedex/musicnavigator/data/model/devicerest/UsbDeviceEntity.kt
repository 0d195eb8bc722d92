/*
 * Immutable value pairing a device id and name with its list of partition entities.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class UsbDeviceEntity(
    val id: String,
    val name: String,
    val partitions: List<UsbDevicePartitionEntity>
)
