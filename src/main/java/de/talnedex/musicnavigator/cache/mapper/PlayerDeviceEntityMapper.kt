/*
 * Converts player devices between PlayerDeviceEntity and the CachedPlayerDevice row keyed by uuid.
 * Every descriptive field is copied across in both directions.
 */
package de.talnedex.musicnavigator.cache.mapper

import de.talnedex.musicnavigator.cache.model.CachedPlayerDevice
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity

/**
 * A player mapped to the cache is stamped with the current time as its last usage.
 */
object PlayerDeviceEntityMapper {

    /**
     * Because of the timestamp, a player saved from this mapping becomes the one that
     * CachedPlayerDeviceDao.getLastPlayer returns, since that query sorts by lastUsageTimestamp
     * descending.
     */
    fun mapToCached(device: PlayerDeviceEntity): CachedPlayerDevice {
        return CachedPlayerDevice(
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
            lastUsageTimestamp = System.currentTimeMillis()
        )
    }

    /**
     * lastUsageTimestamp is not carried back, so the entity returned here holds no usage time.
     */
    fun mapFromCached(device: CachedPlayerDevice): PlayerDeviceEntity {
        return PlayerDeviceEntity(
            uuid = device.uuid,
            ip = device.ip,
            friendlyName = device.friendlyName,
            modelName = device.modelName,
            modelDescription = device.modelDescription,
            modelNumber = device.modelNumber,
            manufacturer = device.manufacturer,
            iconUrl = device.iconUrl,
            smallIconUrl = device.smallIconUrl,
            setup = device.setup
        )
    }
}
