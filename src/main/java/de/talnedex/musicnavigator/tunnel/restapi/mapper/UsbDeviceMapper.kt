/*
 * Turns a flat USB info response, with devices and partitions in separate lists, into one entity
 * per device that carries its own partitions. A partition belongs to a device when its device
 * field equals that device's id.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.UsbDeviceEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDevicePartitionEntity
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbDevice
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbDeviceInfo
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbPartition

object UsbDeviceMapper {

    fun mapToListEntity(info: UsbDeviceInfo): List<UsbDeviceEntity> {
        // Each device scans the whole partition list, so the cost grows with devices times
        // partitions. A partition that matches no device id is dropped, and a device with no match
        // gets an empty list.
        return info.devices.map { mapDevice(it,info.partitions) }
    }

    private fun mapDevice(device: UsbDevice,
                          partitions: List<UsbPartition>
    ): UsbDeviceEntity {
        return UsbDeviceEntity(
                device.id,
                device.name,
                partitions.filter { it.device == device.id }
                        .map { mapPartition(it) }
        )
    }

    private fun mapPartition(partition: UsbPartition): UsbDevicePartitionEntity {
        return UsbDevicePartitionEntity(
                partition.id,
                partition.name,
                partition.device,
                partition.browseLink
        )
    }
}
