/*
 * Builds the two-byte CARUSO_INFO request that sets the streaming quality.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * STREAMING_QUALITY: `[STREAMING_QUALITY][quality code]`.
 */
object StreamingQualityInfo {

    fun formRequest(address: Int, quality: StreamingQuality): CommandRequest = object : CommandRequest(address, CommandId.CARUSO_INFO) {
        // The id byte comes first, then the quality's code, e.g. HIGHEST gives 0x0A 0x02.
        override fun generate(): ByteArray = byteArrayOf(InfoId.STREAMING_QUALITY.value.toByte(), quality.value.toByte())
    }
}
