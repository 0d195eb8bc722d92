/*
 * Pairs a numeric command id with its title as one immutable value.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

data class CommandInfo(
    val cmdId: Int,
    val title: String
)
