/*
 * Splits a URL_INFO packet into address, id and payload, which UrlInfoHandler reads.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.ByteInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.hex
import de.talnedex.musicnavigator.tunnel.microcontroller.core.toHexString

/**
 * A URL_INFO packet: `[sub-device address][info id][info data ...]`. Without an id both stay null;
 * an id without data leaves infoData null.
 */
class UrlInfoReply(from: ByteInt) : CommandReply(from, CommandId.URL_INFO) {

    var subDeviceAddress: Int = 0
        private set

    var infoId: InfoId? = null
        private set

    var infoData: ByteArray? = null
        private set

    override fun parse(data: ByteArray) {
        super.parse(data)
        // A packet shorter than two bytes leaves all three fields at their defaults, address 0.
        if (data.size < 2) return
        subDeviceAddress = data[0].toInt() and 0xFF
        // An id byte that matches no InfoId gives null, which the handler only logs.
        infoId = InfoId.valueOf(data[1].toInt() and 0xFF)
        // copyOfRange takes the bytes after the header as a new array: a 5-byte packet gives 3
        // bytes of infoData.
        infoData = if (data.size > 2) data.copyOfRange(2, data.size) else null
    }

    override fun toString(): String =
        "UrlInfoReply(address=${hex((from shl 8) or subDeviceAddress)}, infoId=$infoId, data=[${infoData?.let { toHexString(it) } ?: ""}])"
}
