package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.UrlEncrypter

/**
 * `[index][length, 2 bytes][scrambled url]`: the URL of queue entry index, through UrlEncrypter.
 */
class SetCryptUrl(sourceId: Int, private val index: Int, private val url: String) : UrlInfoRequest(sourceId, InfoId.SET_CRYPT_URL) {

    /**
     * index keeps only its low byte, so entry 257 goes out as 1. No addLength is applied here to
     * encryptUrl's result.
     */
    override fun generate(): ByteArray =
        super.generate()!! + (index and 0xFF).toByte() + UrlEncrypter().encryptUrl(url, true)
}
