/*
 * Builds the two-byte CARUSO_INFO request that sets the device language.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * DEVICE_LANGUAGE: `[DEVICE_LANGUAGE][language code]`.
 */
object DeviceLanguageInfo {

    fun formRequest(address: Int, language: Int): CommandRequest = object : CommandRequest(address, CommandId.CARUSO_INFO) {
        // toByte keeps only the low eight bits, so language 256 goes out as 0.
        override fun generate(): ByteArray = byteArrayOf(InfoId.DEVICE_LANGUAGE.value.toByte(), language.toByte())
    }
}
