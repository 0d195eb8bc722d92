/*
 * Lists the device-specific icons a source can show; the constants carry no extra data.
 */
package de.talnedex.musicnavigator.data.model

/**
 * Device specific source icons.
 */
enum class SourceIconEntity {
    APPLE_TV, BD, BLUETOOTH, CHROMECAST, CONSOLE, DISC, DAB_RADIO, FM_RADIO, IPOD, KLINKE,
    LP, MINIDISC, NETWORK, PC, SETTOPBOX, TAPE, TAPE_DESK, TV, VHS, XLR
}
