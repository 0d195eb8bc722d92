package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Length of the whole medium in seconds, a big-endian four-byte value.
 */
data class TotalMediaTimeInfo(val time: Int) {
    companion object {
        /**
         * The time is read from offset 0, the start of the info data.
         */
        fun parse(data: ByteArray): TotalMediaTimeInfo = TotalMediaTimeInfo(readSeconds(data, 0))
    }
}
