/*
 * Builds a CARUSO_INFO request that sets one text info.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Sets a text of the device: `[info id][UTF-8 text]`.
 */
class StringInfoRequest(address: Int, private val id: InfoId, private val value: String) :
    CommandRequest(address, CommandId.CARUSO_INFO) {

    /**
     * No terminator is added, so the text runs to the end of the data, e.g. SECRET "ab" gives 02
     * 61 62.
     */
    override fun generate(): ByteArray = byteArrayOf(id.value.toByte()) + value.toByteArray(Charsets.UTF_8)
}
