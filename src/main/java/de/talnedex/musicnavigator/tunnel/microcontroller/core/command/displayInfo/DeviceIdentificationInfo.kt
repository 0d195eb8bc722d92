package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator

import java.io.ByteArrayInputStream

/**
 * A source of the device: `[select command][name ... SEPARATOR]`. The extended form
 * (DEVICE_IDENTIFICATION_2) has a two-byte select command (big-endian), which goes out as an
 * extended command.
 */
data class DeviceIdentificationInfo(val selectCommand: Int, val name: String) {
    companion object {
        fun parse(extended: Boolean, data: ByteArray): DeviceIdentificationInfo {
            val stream = ByteArrayInputStream(data)
            // read() returns -1 on empty data, so selectCommand is then -1. In the extended form,
            // bytes 0x01 0x05 give 0x0105.
            val selectCommand = if (extended) readInt(stream) else stream.read()
            return DeviceIdentificationInfo(selectCommand, readUntilSeparator(stream))
        }
    }
}
