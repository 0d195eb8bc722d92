/*
 * Maps an app mime type to the one-byte code sent in URL info packets by matching enum names, not
 * positions.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.data.model.MimeTypeEntity

/**
 * Mime type codes of the URL info; the names match MimeTypeEntity.
 */
enum class MimeTypeTunnel(val value: Int) {
    MP3(0), M3U(1), PLS(2), WAV(3), LPCM(4), WMA(5), WAX(6), WMV(7), WVX(8), WMX(9), WMZ(10), WMD(11),
    AAC(12), _3GP(13), MP4(14), M4A(15), M4B(16), OGG(17), FLAC(18), AIFF(19), DSD(20), DSF(21), DFF(22),
    UNKNOWN(0xFF);

    companion object {
        /**
         * A MimeTypeEntity named FLAC gives 18 wherever it sits in its own enum; any name with no
         * match here gives UNKNOWN.
         */
        fun valueOf(mimeType: MimeTypeEntity): MimeTypeTunnel = values().find { it.name == mimeType.name } ?: UNKNOWN
    }
}
