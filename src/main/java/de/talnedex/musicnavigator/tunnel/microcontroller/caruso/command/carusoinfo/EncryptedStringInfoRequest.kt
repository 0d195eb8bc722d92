package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.UrlEncrypter

/**
 * Sets a secret text of the device, scrambled by UrlEncrypter: `[info id][scrambled text]`.
 */
class EncryptedStringInfoRequest(address: Int, private val id: InfoId, private val value: String) :
    CommandRequest(address, CommandId.CARUSO_INFO) {

    override fun generate(): ByteArray = byteArrayOf(id.value.toByte()) + UrlEncrypter().encryptUrl(value, false)
}
