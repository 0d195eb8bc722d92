/*
 * Decodes the DEVICE_STATUS payload into single flags, the USB status and the active zone. Every
 * byte is read through byteAt and every flag is tested with the bit extension, so a short or empty
 * array still parses.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit

/**
 * Device status in three bytes; missing bytes read as 0.
 * - byte 0: bit 0 spA, 1 spB, 2 muted, 3 protect, 4 overheat, 5 showSpAb, 6 on, 7 showVol
 * - byte 1: bit 0 spC, 1 spD, 2-3 usb (UsbStatus), 4 multiZone, 5 appStandby, 6 appStartup,
 *   7 zoneCount
 * - byte 2: active zone
 */
data class DeviceStatusInfo(
    val spA: Boolean,
    val spB: Boolean,
    val muted: Boolean,
    val protect: Boolean,
    val overheat: Boolean,
    val showSpAb: Boolean,
    val on: Boolean,
    val showVol: Boolean,
    val actZone: Int,
    val spC: Boolean,
    val spD: Boolean,
    val usb: UsbStatus?,
    val multiZone: Boolean,
    val appStandby: Boolean,
    val appStartup: Boolean,
    val zoneCount: Boolean
) {
    companion object {
        fun parse(data: ByteArray): DeviceStatusInfo {
            // Example: b1 = 0x0C gives (0x0C shr 2) and 0x3 = 3 as the USB code; b1 = 0x10 gives
            // USB code 0 and multiZone true.
            val b0 = byteAt(data, 0)
            val b1 = byteAt(data, 1)
            return DeviceStatusInfo(
                spA = b0.bit(0),
                spB = b0.bit(1),
                muted = b0.bit(2),
                protect = b0.bit(3),
                overheat = b0.bit(4),
                showSpAb = b0.bit(5),
                on = b0.bit(6),
                showVol = b0.bit(7),
                actZone = byteAt(data, 2),
                spC = b1.bit(0),
                spD = b1.bit(1),
                usb = UsbStatus.valueOf((b1 shr 2) and 0x3),
                multiZone = b1.bit(4),
                appStandby = b1.bit(5),
                appStartup = b1.bit(6),
                zoneCount = b1.bit(7)
            )
        }

        /**
         * Masking with 0xFF reads a byte of 0x80 as 128, not -128. An index past the end gives 0,
         * so an empty array yields all flags false and zone 0.
         */
        private fun byteAt(data: ByteArray, index: Int): Int =
            if (index < data.size) data[index].toInt() and 0xFF else 0
    }
}
