/*
 * Keys the total media time, in seconds as TotalMediaTimeInfo parses it, to the reply's full
 * address so the entity names its source.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.TotalMediaTimeEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TotalMediaTimeInfo

object TotalMediaTimeEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: TotalMediaTimeInfo): TotalMediaTimeEntity =
        TotalMediaTimeEntity(reply.fullAddress, info.time)
}
