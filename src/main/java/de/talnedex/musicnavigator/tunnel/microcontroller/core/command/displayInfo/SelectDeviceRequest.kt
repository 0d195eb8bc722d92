package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest

/**
 * Selects a source: its select command goes to the source's device with the sub-device address
 * as data.
 */
class SelectDeviceRequest(sourceId: Int, selectCommand: Int) : CommandRequest(sourceId shr 8, selectCommand) {

    /**
     * The low byte of sourceId is the sub-device, so 0x1203 goes to device 0x12 with data byte
     * 0x03.
     */
    private val subDevice = sourceId and 0xFF

    override fun generate(): ByteArray = byteArrayOf(subDevice.toByte())
}
