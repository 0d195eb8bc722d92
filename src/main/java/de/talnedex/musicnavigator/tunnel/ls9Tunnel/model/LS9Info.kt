package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

/**
 * A parsed LS9 reply; commandInfo tells which command it answers.
 */
interface LS9Info {
    val commandInfo: CommandInfo
}
