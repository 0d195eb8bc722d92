package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Sends a sub-device's select command, without data, to the broadcast address.
 */
class SelectSubdeviceRequest(selectCommand: Int) : CommandRequest(BROADCAST_ADDRESS, selectCommand)
