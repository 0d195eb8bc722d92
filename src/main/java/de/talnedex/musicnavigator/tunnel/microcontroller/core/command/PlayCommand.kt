package de.talnedex.musicnavigator.tunnel.microcontroller.core.command

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * PLAY toggles play and pause. With a time (seconds, 0 or more) it seeks there instead; the time
 * goes out as a big-endian four-byte value.
 */
class PlayCommand(address: Int, private val time: Int = NO_TIME) : CommandRequest(address, CommandId.PLAY) {

    /**
     * Any negative time, not only NO_TIME, sends no data and so toggles. A time of 90 seconds goes
     * out as 00 00 00 5A.
     */
    override fun generate(): ByteArray? =
        if (time < 0) null
        else byteArrayOf((time shr 24).toByte(), (time shr 16).toByte(), (time shr 8).toByte(), time.toByte())

    companion object {
        const val NO_TIME = -1
    }
}
