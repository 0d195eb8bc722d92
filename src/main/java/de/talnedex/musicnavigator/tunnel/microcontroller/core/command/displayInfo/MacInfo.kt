package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator

import java.io.ByteArrayInputStream

/**
 * The MAC address of the microcontroller as text, e.g. "00:11:22:33:44:55".
 */
data class MacInfo(val mac: String) {
    companion object {
        /**
         * The text ends at the first SEPARATOR; any bytes after it are ignored.
         */
        fun parse(data: ByteArray): MacInfo = MacInfo(readUntilSeparator(ByteArrayInputStream(data)))
    }
}
