/*
 * Builds the SET_MIME_TYPE packet for one queue entry by appending its fields to the header from
 * UrlInfoRequest.generate.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.data.model.MimeTypeEntity

/**
 * `[index][mime type][length, 2 bytes][mime name]`: the mime type of queue entry index.
 */
class SetMimeType(
    sourceId: Int,
    private val index: Int,
    private val mimeType: MimeTypeEntity,
    private val mimeName: String
) : UrlInfoRequest(sourceId, InfoId.SET_MIME_TYPE) {

    /**
     * index keeps only its low byte (256 becomes 0), and addLength puts the name's byte count
     * before its UTF-8 bytes.
     */
    override fun generate(): ByteArray =
        super.generate()!! + (index and 0xFF).toByte() + MimeTypeTunnel.valueOf(mimeType).value.toByte() +
                addLength(mimeName.toByteArray(Charsets.UTF_8))
}
