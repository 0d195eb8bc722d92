/*
 * Lists playback sources, from discs and radio to inputs and streaming services, ending in
 * UNDEFINED.
 */
package de.talnedex.musicnavigator.data.model

/**
 * Media type for playback.
 */
enum class MediaTypeEntity {
    NONE,
    CD_DA,
    SACD,
    DVD,
    BD,
    VCD,
    SVCD,
    DATA_DISC,
    NETWORK,
    INTERNET_RADIO,
    FM_RADIO,
    TV,
    USB_DAC,
    A2DP,
    ANALOG_INPUT,
    DIGITAL_INPUT,
    IPOD,
    AVCHD,
    BLUETOOTH,
    TIDAL,
    QOBUZ,
    DEEZER,
    AIRABLE,
    DSD,
    DAB_RADIO,
    FMHD_RADIO,
    PODCASTS,
    ROON,
    APP_CONTROL,
    USB_MEDIA,
    HIGHRESAUDIO,
    ALEXA,
    SPOTIFY,
    TUNEIN,
    AIRPLAY,
    QQMUSIC,
    UNDEFINED;

    companion object {
        /**
         * Lets callers test both Bluetooth types, BLUETOOTH and A2DP, with a single list lookup.
         */
        val BLUETOOTH_SOURCES: List<MediaTypeEntity> = listOf(
            BLUETOOTH, A2DP)
    }
}
