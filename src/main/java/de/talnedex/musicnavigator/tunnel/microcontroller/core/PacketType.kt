package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * The first byte of every packet on the microcontroller tunnel. It picks the packet layout and is
 * added into the checksum.
 */
enum class PacketType(val value: Int) {
    /** A command with a one-byte command id. */
    CMD(0x02),
    /** An extended command with a two-byte command id, low byte first. */
    ECMD(0x03),
    /** Confirms the last command received (command id 0, no data). */
    ACK(0x06),
    /** Rejects the last command received (command id 0, no data). */
    NAK(0x15);

    /**
     * This valueOf takes an Int, so it sits beside the enum's own valueOf(String) without
     * clashing. Callers must handle the null result.
     */
    companion object {
        /**
         * Returns null for a byte that starts no packet.
         */
        fun valueOf(value: Int): PacketType? = values().find { it.value == value }
    }
}
