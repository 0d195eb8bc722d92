package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Signal level of the tuner, one byte.
 */
data class HFLevelInfo(val level: Int) {
    companion object {
        /**
         * Read as 0-255. Empty data throws, since there is no byte 0.
         */
        fun parse(data: ByteArray): HFLevelInfo = HFLevelInfo(data[0].toInt() and 0xFF)
    }
}
