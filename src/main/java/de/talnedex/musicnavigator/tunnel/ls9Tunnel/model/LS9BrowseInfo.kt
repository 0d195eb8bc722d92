/*
 * Combines the CommandInfo that LS9Info requires with the content of one browse listing.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

data class LS9BrowseInfo(
    override val commandInfo: CommandInfo,
    val content: LS9BrowseContent
) : LS9Info
