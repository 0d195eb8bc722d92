package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * A URL_INFO request to the device of sourceId; generate gives the header
 * `[sub-device][info id]`, subclasses append their fields.
 */
open class UrlInfoRequest(sourceId: Int, private val infoId: InfoId) : CommandRequest(sourceId shr 8, CommandId.URL_INFO) {

    /**
     * The low byte of sourceId is the sub-device; sourceId shr 8 goes to CommandRequest as the
     * device address.
     */
    private val subDevice = sourceId and 0xFF

    override fun generate(): ByteArray? = byteArrayOf(subDevice.toByte(), infoId.value.toByte())

    companion object {
        /**
         * Prefixes the bytes with their length as a big-endian two-byte value.
         */
        fun addLength(bytes: ByteArray): ByteArray =
            byteArrayOf((bytes.size shr 8).toByte(), (bytes.size and 0xFF).toByte()) + bytes
    }
}
