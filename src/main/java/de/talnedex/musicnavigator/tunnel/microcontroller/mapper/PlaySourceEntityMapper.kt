package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeviceIdentificationInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply

/**
 * Builds the play source of a device identification; its id is the full address.
 */
object PlaySourceEntityMapper {

    /**
     * The lists decide by media type whether the source can be browsed, is hidden (disabled) or
     * not available.
     */
    fun mapFromTunnel(
        address: Int,
        info: DeviceIdentificationInfo,
        mediaType: MediaTypeEntity,
        browsable: List<MediaTypeEntity>,
        notAvailable: List<MediaTypeEntity>,
        hidden: List<MediaTypeEntity>
    ): PlaySourceEntity =
        PlaySourceEntity(
            id = address,
            selectCommand = info.selectCommand,
            name = info.name,
            mediaType = mediaType,
            browsable = mediaType in browsable,
            disabled = mediaType in hidden,
            available = mediaType !in notAvailable
        )

    /**
     * Sets only id, selectCommand and name. mediaType and the browsable, disabled and available
     * flags keep the entity's defaults, since no media type is given to decide them.
     */
    fun mapFromTunnelWithoutMediaType(address: Int, info: DeviceIdentificationInfo): PlaySourceEntity =
        PlaySourceEntity(id = address, selectCommand = info.selectCommand, name = info.name)

    /**
     * NO_INFORMATION_AVAILABLE: the source at this address is gone.
     */
    fun mapFromTunnelRemoved(reply: DisplayInfoReply): PlaySourceEntity =
        PlaySourceEntity(id = reply.fullAddress, available = false)
}
