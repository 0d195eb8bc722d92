package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.ByteInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.hex
import de.talnedex.musicnavigator.tunnel.microcontroller.core.toHexString

/**
 * A DISPLAY_INFO packet: `[sub-device address][info id][info data ...]`, sent from the device
 * address. Data shorter than two bytes means the device configuration changed: infoId and
 * infoData stay null. An id without data leaves infoData null.
 */
class DisplayInfoReply(from: ByteInt) : CommandReply(from, CommandId.DISPLAY_INFO) {

    val deviceAddress: Int
        get() = from

    var subDeviceAddress: Int = 0
        private set

    /**
     * The raw id byte, also for ids without their own InfoId (list items after the first).
     */
    var infoIdByte: Int = -1
        private set

    var infoId: InfoId? = null
        private set

    var infoData: ByteArray? = null
        private set

    /**
     * Device and sub-device in one value: device 0x02, sub-device 0x03 gives 0x0203.
     */
    val fullAddress: Int
        get() = (deviceAddress shl 8) or subDeviceAddress

    override fun parse(data: ByteArray) {
        // Runs before the size check, so it also runs for short data.
        super.parse(data)
        // With under two bytes every field keeps its default: subDeviceAddress 0, infoIdByte -1,
        // infoId and infoData null.
        if (data.size < 2) return
        subDeviceAddress = data[0].toInt() and 0xFF
        infoIdByte = data[1].toInt() and 0xFF
        // An unknown byte gives null, while infoIdByte keeps the raw value. For example, 0x42
        // gives LIST_ITEM_0.
        infoId = InfoId.valueOf(infoIdByte)
        // The data is copied, so later changes to the array do not reach infoData.
        infoData = if (data.size > 2) data.copyOfRange(2, data.size) else null
    }

    override fun toString(): String =
        "DisplayInfoReply(address=${hex(fullAddress)}, infoId=$infoId(${hex(infoIdByte)}), data=[${infoData?.let { toHexString(it) } ?: ""}])"
}
