/*
 * Enumerates the media sources a MediaStatus can report, from discs and radio bands to wired or
 * wireless inputs and streaming services, plus UNDEFINED.
 */
package de.talnedex.musicnavigator.domain.model

enum class MediaType {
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
    UNDEFINED
}
