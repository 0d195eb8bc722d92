/*
 * Holds the numeric command codes that packets carry and that replies are matched against.
 * CommandFactory maps URL_INFO and DISPLAY_INFO replies to their own reply classes. CommandPacket
 * gives URL_INFO a two-byte length field. The codes are plain Ints, so callers compare them
 * directly with the command field of a packet.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core

class CommandId {
    companion object {
        /**
         * Key codes sent as the command of a packet; a non-ECMD packet writes only one command
         * byte, and each of these values fits in it.
         */
        const val TOGGLE_POWER   = 0x81
        const val MUTING         = 0x93
        const val VOLUME_UP      = 0x80
        const val VOLUME_DOWN    = 0xA0
        const val URL_INFO       = 0x3A
        const val DISPLAY_INFO   = 0x3F
        const val CARUSO_INFO    = 0x3C
        const val UP             = 0xB4
        const val LEFT           = 0x9A
        const val RIGHT          = 0xA5
        const val DOWN           = 0xAA
        const val OK             = 0xA6
        const val SEEK_MINUS     = 0x4A
        const val SEEK_PLUS      = 0x4B
        const val STOP           = 0xA4
        const val PLAY           = 0x92
        const val PREV           = 0x4C
        const val NEXT           = 0x4D
        const val AUD            = 0x8A
        const val FLAT           = 0x8C
        const val TOGGLE_TRAY    = 0x4E
        const val BUTTON_0       = 0x83
        const val BUTTON_1       = 0xBA
        const val BUTTON_2       = 0x86
        const val BUTTON_3       = 0x96
        const val BUTTON_4       = 0x82
        const val BUTTON_5       = 0x89
        const val BUTTON_6       = 0xBB
        const val BUTTON_7       = 0xB1
        const val BUTTON_8       = 0x91
        const val BUTTON_9       = 0xB9
        const val F3             = 0x05
        const val BLUE           = 0x06
        const val YELLOW         = 0x07
        const val LOUD           = 0xAC

        /**
         * Power and speaker codes are grouped here apart from the key codes above, with separate
         * on, off and toggle values per speaker set.
         */
        const val POWER_ON       = 0xD7
        const val POWER_OFF      = 0xE8
        const val SP_A_ON        = 0xE8
        const val SP_A_TOGGLE    = 0x9C
        const val SP_A_OFF       = 0xC8
        const val SP_B_ON        = 0xD8
        const val SP_B_TOGGLE    = 0xBC
        const val SP_B_OFF       = 0xF8

        const val EYE            = 0x88
        const val SYS            = 0x58
        const val STORE          = 0x9E
        const val SRC            = 0x9F

        const val SHUFFLE        = 0x0F
        const val REPEAT         = 0xB6

        const val SET_VOLUME     = VOLUME_DOWN   // FIXME needs validation

        // FIXME If we introduce dropping commands, this might be a start ;o)
        val MASTER_COMMANDS = listOf(
            VOLUME_UP, TOGGLE_POWER, AUD, FLAT, MUTING, SP_A_TOGGLE,
            VOLUME_DOWN, SET_VOLUME, LOUD, SP_B_TOGGLE,
            DISPLAY_INFO,
            SP_A_ON, SP_A_OFF, SP_B_ON, SP_B_OFF)

        /**
         * These four are small decimal codes, unlike the byte-wide hex codes above; nothing in
         * this class ties them to a packet type or reply class.
         */
        const val FAV            = 8
        const val CMD_LIKE       = 9
        const val DISLIKE        = 10
        const val INFO           = 11
    }
}
