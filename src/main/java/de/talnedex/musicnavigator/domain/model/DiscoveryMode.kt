package de.talnedex.musicnavigator.domain.model

/**
 * Options for device discovery. [filterPlayers] is on by default.
 */
data class DiscoveryMode(
    val filterPlayers: Boolean = true,
)
