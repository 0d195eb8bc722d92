package de.talnedex.musicnavigator.data.model

/**
 * filterPlayers false lets the discovery show every device, not only the supported players.
 */
data class DiscoveryModeEntity(val filterPlayers: Boolean = true)
