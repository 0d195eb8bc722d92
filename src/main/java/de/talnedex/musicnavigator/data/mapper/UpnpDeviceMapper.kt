/*
 * Turns UPnP device entities into player or server domain models, and player models back into
 * entities. Only the player path lowercases the uuid, and the way back is lossy: type is fixed to
 * "MediaRenderer", port to 0 and manufacturerUrl to an empty string, while the server mapping
 * keeps the port and uuid case.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.ServerDevice

import java.util.Locale

object UpnpDeviceMapper {
    /**
     * Locale.ROOT gives the same lowercase result on every device locale, avoiding
     * language-specific case rules such as the Turkish dotted and dotless i.
     */
    fun mapFromPlayerEntity(type: UpnpDeviceEntity) : PlayerDevice {
        return PlayerDevice(
            uuid = type.uuid.lowercase(Locale.ROOT),
            ip = type.ip,
            friendlyName = type.friendlyName,
            modelName = type.modelName,
            modelDescription = type.modelDescription,
            modelNumber = type.modelNumber,
            manufacturer = type.manufacturer,
            iconUrl = type.iconUrl,
            smallIconUrl = type.smallIconUrl
        )
    }
    /**
     * Fields that PlayerDevice does not hold get fixed values, so any original port or
     * manufacturer URL is lost after a round trip.
     */
    fun mapToPlayerEntity(type: PlayerDevice) : UpnpDeviceEntity {
        return UpnpDeviceEntity(
            type = "MediaRenderer",
            uuid = type.uuid,
            ip = type.ip,
            port = 0,
            friendlyName = type.friendlyName,
            modelName = type.modelName,
            modelDescription = type.modelDescription,
            modelNumber = type.modelNumber,
            manufacturer = type.manufacturer,
            manufacturerUrl = "",
            iconUrl = type.iconUrl,
            smallIconUrl = type.smallIconUrl
        )
    }
    /**
     * The uuid keeps its original case here, so a device seen both as player and server can carry
     * different uuid spellings.
     */
    fun mapFromServerEntity(type: UpnpDeviceEntity) : ServerDevice {
        return ServerDevice(
            uuid = type.uuid,
            ip = type.ip,
            port = type.port,
            friendlyName = type.friendlyName,
            modelName = type.modelName,
            manufacturer = type.manufacturer,
            iconUrl = type.iconUrl
        )
    }
}
