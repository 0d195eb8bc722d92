package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

enum class UsbStatus(val value: Int) {
    // @B00 (Not Connected)
    NO_USB(0),
    // @B01 (A)
    USB_1(1),
    // @B10 (B)
    USB_2(2);

    companion object {
        /**
         * Returns null for any value other than 0, 1 or 2, so callers must handle an unknown
         * status.
         */
        fun valueOf(value: Int) = UsbStatus.values().find { it.value == value }
    }
}
