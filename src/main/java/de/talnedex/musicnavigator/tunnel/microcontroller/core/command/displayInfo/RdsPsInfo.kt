package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.SEPARATOR
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readArrayUtilSeparator

import java.io.ByteArrayInputStream

/**
 * The RDS programme service name, the bytes up to SEPARATOR as the device sends them.
 */
class RdsPsInfo(val name: ByteArray) {

    /**
     * The name stays raw bytes; UTF-8 decoding is only for this text, where malformed bytes become
     * replacement characters.
     */
    override fun toString(): String = "RdsPsInfo(name=${String(name, Charsets.UTF_8)})"

    companion object {
        /**
         * Only the bytes before SEPARATOR are kept.
         */
        fun parse(data: ByteArray): RdsPsInfo = RdsPsInfo(readArrayUtilSeparator(ByteArrayInputStream(data), SEPARATOR))
    }
}
