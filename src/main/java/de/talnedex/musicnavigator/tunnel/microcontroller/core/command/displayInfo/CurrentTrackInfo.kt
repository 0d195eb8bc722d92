package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt

import java.io.ByteArrayInputStream

/**
 * Number of the track that plays, a big-endian two-byte value.
 */
data class CurrentTrackInfo(val track: Int) {
    companion object {
        /**
         * Takes the track number from the start of data. Trailing bytes are not read.
         */
        fun parse(data: ByteArray): CurrentTrackInfo = CurrentTrackInfo(readInt(ByteArrayInputStream(data)))
    }
}
