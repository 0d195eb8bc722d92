package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

/**
 * Ids of the Caruso info, the first data byte of a CARUSO_INFO packet; the value follows it.
 */
enum class InfoId(val value: Int) {
    ROOT_URL(0x01),
    SECRET(0x02),
    DEVICE_ID(0x03),
    TIDAL_USER(0x04),
    TIDAL_PASSWORD(0x05),
    QOBUZ_USER(0x06),
    QOBUZ_PASSWORD(0x07),
    DEEZER_USER(0x08),
    DEEZER_PASSWORD(0x09),
    STREAMING_QUALITY(0x0A),
    DEVICE_LANGUAGE(0x0B);

    companion object {
        fun valueOf(value: Int): InfoId? = values().find { it.value == value }
    }
}
