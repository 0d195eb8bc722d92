/*
 * Builds the current track time entity keyed by the reply's full address; the kind of time maps to
 * TimeInfoEntity by enum name, and valueOf throws on a name it lacks.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TimeInfoEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.CurrentTrackTimeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply

object CurrentTrackTimeEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: CurrentTrackTimeInfo): CurrentTrackTimeEntity =
        CurrentTrackTimeEntity(reply.fullAddress, TimeInfoEntity.valueOf(info.kind.name), info.time)
}
