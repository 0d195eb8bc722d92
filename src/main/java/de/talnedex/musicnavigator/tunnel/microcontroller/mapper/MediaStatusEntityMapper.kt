/*
 * Converts the media status of a display info reply into its entity, keyed by the reply's full
 * address.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.MediaRepeatEntity
import de.talnedex.musicnavigator.data.model.MediaStatusEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo

/**
 * The tunnel's status, media type and repeat map to the entities of the same name.
 */
object MediaStatusEntityMapper {

    /**
     * Status, media type and repeat convert by enum name through valueOf, which throws if the
     * entity enum lacks a name; the other fields copy as they are, so a value added to MediaType
     * needs the same name in MediaTypeEntity.
     */
    fun mapFromTunnel(reply: DisplayInfoReply, info: MediaStatusInfo): MediaStatusEntity =
        MediaStatusEntity(
            deviceId = reply.fullAddress,
            status = PlaybackStatusEntity.valueOf(info.status.name),
            mediaType = MediaTypeEntity.valueOf(info.mediaType.name),
            repeat = MediaRepeatEntity.valueOf(info.repeat.name),
            gotoTime = info.gotoTime,
            busy = info.busy,
            noRepeat = info.noRepeat,
            noShuffle = info.noShuffle
        )
}
