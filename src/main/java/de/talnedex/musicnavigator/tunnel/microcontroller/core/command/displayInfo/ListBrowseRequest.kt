package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * A list browse request to the device of sourceId:
 * `[sub-device][LIST_BROWSE][list type][payload ...]`.
 */
open class ListBrowseRequest(
    sourceId: Int,
    private val type: ListBrowseHandler.ListType,
    private val payload: ByteArray
) : CommandRequest(sourceId shr 8, CommandId.DISPLAY_INFO) {

    /**
     * The low byte of the full address; the high byte goes to CommandRequest as the device. For
     * example, 0x0203 gives device 0x02 and sub-device 0x03.
     */
    private val subDevice = sourceId and 0xFF

    override fun generate(): ByteArray =
        byteArrayOf(subDevice.toByte(), InfoId.LIST_BROWSE.value.toByte(), type.value.toByte()) + payload

    companion object {
        /**
         * A big-endian two-byte value; -1 gives 0xFFFF.
         */
        fun int16(value: Int) = byteArrayOf((value shr 8).toByte(), value.toByte())
    }
}
