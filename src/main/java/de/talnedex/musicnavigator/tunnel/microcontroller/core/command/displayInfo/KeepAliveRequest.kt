package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Asks the device at address for SRC_ALIVE (`[0][SRC_ALIVE]`); its answer keeps the tunnel alive.
 */
class KeepAliveRequest(address: Int) : CommandRequest(address, CommandId.DISPLAY_INFO) {

    /**
     * Always two bytes, whatever the address; the address only picks the receiving device.
     */
    override fun generate(): ByteArray = byteArrayOf(0, InfoId.SRC_ALIVE.value.toByte())
}
