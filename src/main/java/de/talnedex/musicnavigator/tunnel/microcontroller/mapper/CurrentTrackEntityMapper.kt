/*
 * Pairs the current track of a CurrentTrackInfo with the full address of the reply it came in,
 * which keys the entity to its source.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.CurrentTrackInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply

object CurrentTrackEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: CurrentTrackInfo): CurrentTrackEntity =
        CurrentTrackEntity(reply.fullAddress, info.track)
}
