package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * The request with the same command and data, addressed to destinationAddress (the device of the
 * selected source) instead of the master, which passes it on.
 */
class PowerPlantRequest(destinationAddress: Int, private val request: CommandRequest) :
    CommandRequest(destinationAddress, request.command) {

    /**
     * The data comes from the wrapped request, so both send identical bytes and only the
     * destination differs. A null from it stays null.
     */
    override fun generate(): ByteArray? = request.generate()
}
