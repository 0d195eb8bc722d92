/*
 * Copies a player device between PlayerDeviceEntity and the domain PlayerDevice, carrying
 * identity, address, model details, icon urls, setup flag and connection state unchanged in either
 * direction.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlayerDevice

/**
 * Converts player devices both ways, field by field; the connection state maps by name.
 */
object PlayerDeviceMapper {
    /**
     * ConnectionState.valueOf throws IllegalArgumentException if the entity's state has no domain
     * constant of the same name; every other field is copied as it is.
     */
    fun mapFromEntity(entity: PlayerDeviceEntity) = PlayerDevice(
        uuid = entity.uuid,
        ip = entity.ip,
        friendlyName = entity.friendlyName,
        modelName = entity.modelName,
        modelDescription = entity.modelDescription,
        modelNumber = entity.modelNumber,
        manufacturer = entity.manufacturer,
        iconUrl = entity.iconUrl,
        smallIconUrl = entity.smallIconUrl,
        setup = entity.setup,
        connectionState = ConnectionState.valueOf(entity.connectionState.name)
    )

    /**
     * Mirror of mapFromEntity; keep the two lists of fields in step.
     */
    fun mapToEntity(device: PlayerDevice) = PlayerDeviceEntity(
        uuid = device.uuid,
        ip = device.ip,
        friendlyName = device.friendlyName,
        modelName = device.modelName,
        modelDescription = device.modelDescription,
        modelNumber = device.modelNumber,
        manufacturer = device.manufacturer,
        iconUrl = device.iconUrl,
        smallIconUrl = device.smallIconUrl,
        setup = device.setup,
        connectionState = ConnectionStateEntity.valueOf(device.connectionState.name)
    )
}
