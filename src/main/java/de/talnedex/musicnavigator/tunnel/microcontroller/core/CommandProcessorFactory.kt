package de.talnedex.musicnavigator.tunnel.microcontroller.core

import de.talnedex.musicnavigator.tunnel.TunnelConnection

import java.net.SocketException

import javax.inject.Inject

/**
 * Builds a CommandProcessor over the streams of a connected tunnel.
 */
class CommandProcessorFactory @Inject constructor(private val commandFactory: CommandFactory) {

    /**
     * Throws SocketException when the connection has no open socket.
     */
    @Throws(SocketException::class)
    fun create(connection: TunnelConnection): CommandProcessor {
        val input = connection.getInputStream() ?: throw SocketException("Tunnel is not connected")
        val output = connection.getOutputStream() ?: throw SocketException("Tunnel is not connected")
        return CommandProcessor(input, output, commandFactory)
    }
}
