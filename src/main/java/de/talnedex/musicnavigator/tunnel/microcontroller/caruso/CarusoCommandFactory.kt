/*
 * Extends the base reply factory so that CARUSO_INFO packets become CarusoInfoReply objects, which
 * split their data into an info id and a value.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso

import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.CarusoInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.ByteInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.PacketType

import javax.inject.Inject

/**
 * Adds the Caruso info replies to the replies of the base factory.
 */
class CarusoCommandFactory @Inject constructor() : CommandFactory() {

    /**
     * Checked before the base factory, so a CARUSO_INFO id never reaches super and its commandType
     * goes unused; every other id gets whatever the base factory builds.
     */
    override fun constructReply(from: ByteInt, commandId: ByteInt, commandType: PacketType): CommandReply =
        if (commandId == CommandId.CARUSO_INFO) CarusoInfoReply(from)
        else super.constructReply(from, commandId, commandType)
}
