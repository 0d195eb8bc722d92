package de.talnedex.musicnavigator.tunnel.microcontroller.core.command

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Sets the volume level (one byte). SET_VOLUME shares its id with VOLUME_DOWN; the level byte
 * tells the two apart, VOLUME_DOWN carrying no data.
 */
class SetVolumeCommand(address: Int, private val volume: Int) : CommandRequest(address, CommandId.SET_VOLUME) {

    /**
     * Only the low eight bits are sent, so 300 goes out as 0x2C and -1 as 0xFF.
     */
    override fun generate(): ByteArray = byteArrayOf((volume and 0xFF).toByte())
}
