package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo

import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.tunnel.CarusoStreamSource
import de.talnedex.musicnavigator.tunnel.microcontroller.core.UrlEncrypter
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.MimeTypeTunnel
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoRequest

/**
 * Version of the info command for CARUSO.
 *
 * This extends some elements:
 *
 * - the control flags:
 *
 *       WORD    CTRL FLAGS   - size of this field
 *       STR     CTRL FLAGS   - control flags
 *
 * - the coverArtUrl:
 *
 *       WORD    ART URL      - size of this field (actually the encrypted URL)
 *       URL     ART URL      - encrypted URL
 *
 * - the streamSource:
 *
 *       WORD    SOURCE       - size of this field (actually the size of the StreamSource string)
 *       STR     SOURCE       - stream source parameter
 *
 * - and additional unused byte at the end
 */
class SetTrackInfoRequest(
        sourceId       : Int,
        private val index          : Int,
        private val mimeType       : MimeTypeEntity,
        private val url            : String,
        private val title          : String,
        private val artist         : String,
        private val album          : String,
        private val coverArtUrl    : String,
        private val streamSource   : CarusoStreamSource,
        private val controlFlag    : String,
        private val live           : String
) : UrlInfoRequest(sourceId, InfoId.SET_TRACK_INFO) {

    /**
     * Field order is fixed by the wire layout: index and mime type as single bytes, then eight
     * length-prefixed fields, then one trailing zero byte.
     */
    override fun generate(): ByteArray =
            super.generate()!! +
                    (index and 0xFF).toByte() +
                    (MimeTypeTunnel.valueOf(mimeType).value and 0xFF).toByte() +
                    addLength(UrlEncrypter().encryptUrl(url, false)) +
                    addLength(title.toByteArray()) +
                    addLength(artist.toByteArray()) +
                    addLength(album.toByteArray()) +
                    addLength(UrlEncrypter().encryptUrl(coverArtUrl, false)) +
                    addLength(streamSource.value.toByteArray()) +
                    addLength(controlFlag.toByteArray()) +
                    addLength(UrlEncrypter().encryptUrl(live, false)) +
                    0.toByte()


    /** Prefixes the bytes with their length as a big endian two byte value. */
    private fun addLength(bytes : ByteArray) : ByteArray {
        // Length is written in two bytes, so fields longer than 65535 bytes lose their upper bits;
        // e.g. 300 bytes gives the prefix 0x01 0x2C.
        val length = bytes.size
        return byteArrayOf((length shr 8).toByte(), (length and 0xFF).toByte()) + bytes
    }
}
