package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Media type of a source as the tunnel reports it. The names match MediaTypeEntity; the wire
 * codes are TunnelModule.MEDIA_TYPES_MAP.
 */
enum class MediaType {
    /**
     * These names must stay equal to MediaTypeEntity's, since MediaStatusEntityMapper converts by
     * name with valueOf, which throws on a missing name.
     */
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
    UNDEFINED
}
