/*
 * Lists audio and playlist formats and maps a codec name to one of them.
 */
package de.talnedex.musicnavigator.data.model

enum class MimeTypeEntity {
    MP3, M3U, PLS, WAV, LPCM, WMA, WAX, WMV, WVX, WMX, WMZ, WMD,
    AAC, _3GP, MP4, M4A, M4B, OGG, FLAC, AIFF, DSD, DSF, DFF, UNKNOWN;

    companion object {
        fun getMimeType(codecName: String): MimeTypeEntity {
            // These substring checks cover names that don't match a constant exactly; for example,
            // "FLAC Hi-Res" gives FLAC.
            return if (codecName.contains("FLAC Hi-Res")) {
                FLAC
            } else if (codecName.contains("3GP")) {
                _3GP
            } else {
                // Other names must equal a constant's name after upper-casing; for example, "flac"
                // gives FLAC, and an unmatched name makes valueOf throw IllegalArgumentException.
                return MimeTypeEntity.valueOf(codecName.uppercase())
            }
        }
    }
}
