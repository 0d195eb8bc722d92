/*
 * Enumerates media source types for display and groups them into fixed category lists that callers
 * can test for membership.
 */
package de.talnedex.musicnavigator.presentation.model

enum class MediaTypeView {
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
    ALEXA,
    HIGHRESAUDIO,
    SPOTIFY,
    TUNEIN,
    AIRPLAY,
    QQMUSIC,
    UNDEFINED;

    companion object {
        val RADIO_SOURCES = listOf(
            FM_RADIO,
            DAB_RADIO,
            FMHD_RADIO
        )

        /**
         * DSD is counted among the disc sources here.
         */
        val DISC_SOURCES = listOf(
            CD_DA,
            SACD,
            DVD,
            BD,
            VCD,
            SVCD,
            DATA_DISC,
            DSD
        )

        val AIRABLE_SOURCES = listOf(
            INTERNET_RADIO,
            PODCASTS,
            TIDAL,
            QOBUZ,
            DEEZER,
            HIGHRESAUDIO
        )
        /**
         * INPUTS also holds UNDEFINED and NONE, so unknown or absent sources fall into this group.
         */
        val INPUTS = listOf(
            ANALOG_INPUT,
            DIGITAL_INPUT,
            USB_DAC,
            UNDEFINED,
            NONE
        )

        val EXTERNAL_APP= listOf(
            SPOTIFY,
            ROON
        )

        /**
         * Only QQMUSIC is listed as using a full-color icon.
         */
        val FULLCOLOR_ICON = listOf(
            QQMUSIC
        )
    }
}
