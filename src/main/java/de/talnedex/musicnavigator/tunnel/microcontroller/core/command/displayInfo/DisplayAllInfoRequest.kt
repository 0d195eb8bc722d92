package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Asks every device for all its display information: a DISPLAY_INFO without data to the
 * broadcast address.
 */
class DisplayAllInfoRequest : CommandRequest(BROADCAST_ADDRESS, CommandId.DISPLAY_INFO)
