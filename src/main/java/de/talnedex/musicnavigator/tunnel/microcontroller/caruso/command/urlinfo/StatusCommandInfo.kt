/*
 * Decodes a status reply payload: it skips two bytes, takes bit 0 of the third byte as the
 * headphones flag, then reads and discards a fourth byte.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit

import java.io.ByteArrayInputStream

data class StatusCommandInfo(
        val headphones : Boolean /* bit 0 of the third byte */
) {
    companion object {
        fun parse(data: ByteArray): StatusCommandInfo {
            val stream = ByteArrayInputStream(data)
            stream.read()
            stream.read()
            val headphones = stream.read().bit(0)
            stream.read()
            return StatusCommandInfo(headphones)
        }
    }
}
