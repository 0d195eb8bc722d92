/*
 * Keys the RDS programme service name to the reply's full address; the name stays raw bytes, with
 * no charset decoding here.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.RdsPsInfo

object RdsPsEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: RdsPsInfo): RdsPsEntity = RdsPsEntity(reply.fullAddress, info.name)
}
