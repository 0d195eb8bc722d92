package de.talnedex.musicnavigator.domain.model

/**
 * Custom icons a user can give to a device source.
 */
enum class SourceIcon {
    APPLE_TV, BD, BLUETOOTH, CHROMECAST, CONSOLE, DISC, DAB_RADIO, FM_RADIO, IPOD, KLINKE,
    LP, MINIDISC, NETWORK, PC, SETTOPBOX, TAPE, TAPE_DESK, TV, VHS, XLR
}
