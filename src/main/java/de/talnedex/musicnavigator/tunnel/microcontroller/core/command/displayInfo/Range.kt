package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Frequency range of a tuner, the 3-bit code in bits 28 to 30 of TUNING_FREQUENCY.
 */
enum class Range(val value: Int) {
    MHZ(0),
    KHZ(1),
    GHZ(2);

    companion object {
        /**
         * The 3-bit field can hold 0 to 7, and codes 3 to 7 throw IllegalArgumentException here.
         */
        fun valueOf(value: Int): Range =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("No such range $value")
    }
}
