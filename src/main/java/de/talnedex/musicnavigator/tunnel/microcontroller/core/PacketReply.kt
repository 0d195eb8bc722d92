package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * A packet-level reply (command id 0): ACK confirms the last command, NAK rejects it.
 */
class PacketReply(val commandType: PacketType) : CommandReply(0, 0) {

    /**
     * Prints only the packet type, ACK or NAK, since a packet reply carries no data.
     */
    override fun toString(): String = "PacketReply($commandType)"
}
