/*
 * Decodes a display list status reported by the microcontroller: parse reads one integer from the
 * byte array and picks four single-bit flags and two 4-bit counts out of it by their bit
 * positions.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit
import de.talnedex.musicnavigator.tunnel.microcontroller.core.bits4
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import java.io.ByteArrayInputStream

data class ListStatusInfo(
    val active: Boolean,

    val showValues: Boolean,

    val editItem: Boolean,

    val popupStyle: Boolean,

    val usedItems: Int,

    val activeItem: Int
) {
    companion object {
        // Bit positions of the flags and 4-bit fields in the status word
        private const val ACTIVE = 15
        private const val SHOW_VALUES = 14
        private const val EDIT_ITEM = 13
        private const val POPUP_STYLE = 12
        /**
         * The two counts sit in bits 4 to 7 and 0 to 3, so each ranges 0 to 15; bits 8 to 11 are
         * not read.
         */
        private const val USED_ITEMS = 4
        private const val ACTIVE_ITEM = 0

        /**
         * Example: a value of 0x8032 gives active true, the other flags false, usedItems 3 and
         * activeItem 2.
         */
        fun parse(data: ByteArray): ListStatusInfo {
            val value = ByteArrayInputStream(data).readInt()
            return ListStatusInfo(
                active = value.bit(ACTIVE),
                showValues = value.bit(SHOW_VALUES),
                editItem = value.bit(EDIT_ITEM),
                popupStyle = value.bit(POPUP_STYLE),
                usedItems = value.bits4(USED_ITEMS),
                activeItem = value.bits4(ACTIVE_ITEM)
            )
        }


    }
}
