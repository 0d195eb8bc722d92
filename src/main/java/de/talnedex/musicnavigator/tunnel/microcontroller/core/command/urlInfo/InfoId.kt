package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

/**
 * Ids of the URL information, the second data byte of a URL_INFO packet (after the sub-device
 * address).
 */
enum class InfoId(val value: Int) {
    /** App to device: the URL of queue entry index. */
    SET_URL(0x01),
    /** App to device: the URL of queue entry index, scrambled by UrlEncrypter. */
    SET_CRYPT_URL(0x02),
    /** App to device: the mime type of queue entry index. */
    SET_MIME_TYPE(0x03),
    /** App to device: URL, mime type and track details in one (Caruso). */
    SET_TRACK_INFO(0x04),
    /** Device to app: the track ended, go on to the next queue entry. */
    INCREMENT_INDEX(0x11),
    /** Device to app: playback of the queue stopped. */
    STOP_PLAYLIST(0x12),
    /** Device to app: hash of the URL that plays, four bytes big-endian. */
    URL_HASH(0x13),
    /** Device to app: send the URL of the entry, two bytes big-endian. */
    REQUEST_TRACK(0x14),
    /** Device to app: four status bytes (Caruso). */
    STATUS(0x15);

    companion object {
        /**
         * Unlike the displayInfo lookups this returns null instead of throwing, so a packet with
         * an unknown id is still parsed, then only logged by UrlInfoHandler.
         */
        fun valueOf(value: Int): InfoId? = values().find { it.value == value }
    }
}
