/*
 * Keys the total track time, in seconds as TotalTrackTimeInfo parses it, to the reply's full
 * address so the entity names its source.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.TotalTrackTimeEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TotalTrackTimeInfo

object TotalTrackTimeEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: TotalTrackTimeInfo): TotalTrackTimeEntity =
        TotalTrackTimeEntity(reply.fullAddress, info.time)
}
