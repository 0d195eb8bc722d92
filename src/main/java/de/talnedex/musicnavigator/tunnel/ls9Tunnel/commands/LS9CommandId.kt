package de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands

/**
 * Command byte of an LS9 packet.
 */
enum class LS9CommandId(val value: Int) {
    REGISTER(0x01),
    GET_UI(0x02),
    SELECT_ITEM(0x03),
    SCROLL(0x04),
    BACK(0x05),
    /** Device to app: browse or play state as UTF-8 JSON. */
    BROWSE(0x10);

    companion object {
        fun valueOf(value: Int): LS9CommandId? = values().find { it.value == value }
    }
}
