package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Length of the track that plays in seconds, a big-endian four-byte value.
 */
data class TotalTrackTimeInfo(val time: Int) {
    companion object {
        /**
         * The time is read from offset 0, the start of the info data.
         */
        fun parse(data: ByteArray): TotalTrackTimeInfo = TotalTrackTimeInfo(readSeconds(data, 0))
    }
}
