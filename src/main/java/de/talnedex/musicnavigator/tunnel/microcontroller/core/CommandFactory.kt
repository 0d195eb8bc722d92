package de.talnedex.musicnavigator.tunnel.microcontroller.core

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoReply

import javax.inject.Inject

/**
 * The central point to map source and command id of replies to the correct class. Might be overwritten in case
 * of further replies.
 */
open class CommandFactory @Inject constructor() {
    /**
     * Command id 0 is treated as a packet-level reply built from the packet type; unknown ids
     * become a plain CommandReply.
     */
    open fun constructReply(from: ByteInt, commandId: ByteInt, commandType: PacketType): CommandReply = when (commandId) {
        0                           -> PacketReply(commandType)
        CommandId.URL_INFO          -> UrlInfoReply(from)
        CommandId.DISPLAY_INFO      -> DisplayInfoReply(from)
        else                        -> CommandReply(from, commandId)
    }
}
