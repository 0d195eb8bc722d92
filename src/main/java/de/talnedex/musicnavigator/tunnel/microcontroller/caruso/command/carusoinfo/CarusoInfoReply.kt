package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.ByteInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply

/**
 * A CARUSO_INFO packet: `[info id][value ...]`. Texts are UTF-8 up to the end of the data.
 */
class CarusoInfoReply(from: ByteInt) : CommandReply(from, CommandId.CARUSO_INFO) {

    var infoId: InfoId? = null
        private set

    var infoData: ByteArray = ByteArray(0)
        private set

    override fun parse(data: ByteArray) {
        super.parse(data)
        if (data.isEmpty()) return
        infoId = InfoId.valueOf(data[0].toInt() and 0xFF)
        infoData = data.copyOfRange(1, data.size)
    }
}
