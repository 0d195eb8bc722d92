/*
 * Combines the CommandInfo that LS9Info requires with one playback snapshot, mirroring
 * LS9BrowseInfo.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

data class LS9PlayInfo(
    override val commandInfo: CommandInfo,
    val content: LS9PlayContent
): LS9Info
