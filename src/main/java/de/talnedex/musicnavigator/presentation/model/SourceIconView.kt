/*
 * Lists the icon kinds available for a source. Its twenty constants cover playback devices,
 * radios, network sources and connectors.
 */
package de.talnedex.musicnavigator.presentation.model

enum class SourceIconView {
    APPLE_TV,
    BD,
    BLUETOOTH,
    CHROMECAST,
    CONSOLE,
    DISC,
    DAB_RADIO,
    FM_RADIO,
    IPOD,
    KLINKE,
    LP,
    MINIDISC,
    NETWORK,
    PC,
    SETTOPBOX,
    TAPE,
    TAPE_DESK,
    TV,
    VHS,
    XLR
}
