package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

/**
 * `[index][length, 2 bytes][url]`: the URL of queue entry index.
 */
class SetUrlRequest(sourceId: Int, private val index: Int, private val url: String) : UrlInfoRequest(sourceId, InfoId.SET_URL) {

    /**
     * The length counts UTF-8 bytes, not characters, so "ä" adds 2. index keeps only its low byte.
     */
    override fun generate(): ByteArray =
        super.generate()!! + (index and 0xFF).toByte() + addLength(url.toByteArray(Charsets.UTF_8))
}
