package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.ServerDeviceEntity
import de.talnedex.musicnavigator.domain.model.ServerDevice

/**
 * Converts a discovered media server into the entity the UPnP browse works with.
 */
object ServerDeviceMapper {
    /**
     * Only this direction is offered. The ip and port are carried as separate fields, not joined
     * into a url.
     */
    fun mapToEntity(device: ServerDevice) = ServerDeviceEntity(
        uuid = device.uuid,
        ip = device.ip,
        port = device.port,
        friendlyName = device.friendlyName,
        modelName = device.modelName,
        manufacturer = device.manufacturer,
        iconUrl = device.iconUrl
    )
}
