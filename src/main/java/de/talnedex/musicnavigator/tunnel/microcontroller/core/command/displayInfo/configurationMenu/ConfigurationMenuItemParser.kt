/*
 * Builds a ConfigurationMenuItem.Builder for one menu item from a tag-value byte stream. parseItem
 * reads a tag byte, skips bracket bytes, and for each DataType tag reads a value of the width that
 * tag implies, then hands it to the matching builder setter. The walk stops at end of data, at '}'
 * or at '{'. The ITEM_VALUES tag collects bytes up to ']' and passes them to parseItemValues,
 * whose first byte picks the element type through ItemDataType. The caller receives the unfinished
 * builder.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readArrayUtilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ConfigurationMenuItem
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DataType

import java.io.ByteArrayInputStream

class ConfigurationMenuItemParser {

    fun parseItem(data: ByteArray, source: Int): ConfigurationMenuItem.Builder {
        val stream = ByteArrayInputStream(data)
        val builder = ConfigurationMenuItem.Builder(source)
        var command = stream.read()

        // Comparing as bytes makes the end-of-stream value -1 match, but a data byte 0xFF also
        // converts to -1 and ends the walk. A first byte of '{' ends it at once, so the data must
        // start at a tag.
        while (command.toByte() != (-1).toByte() && command.toByte() != CLOSE_FIGURE.toByte() && command.toByte() != OPEN_FIGURE.toByte()){
            // '[' and ']' bytes between fields are skipped without being dispatched.
            if(command.toByte() != OPEN_FIGURE.toByte() &&
                command.toByte() != OPEN_SQUARE.toByte() &&
                command.toByte() != CLOSE_FIGURE.toByte() &&
                command.toByte() != CLOSE_SQUARE.toByte()){
                when(DataType.valueOf(command)) {
                    DataType.ID -> builder.setId(readInt(stream))
                    DataType.TYPE -> builder.setType(stream.read())
                    DataType.SHOW -> builder.setShow(stream.read())
                    DataType.ITEM_NAME -> builder.setItemName(readUntilSeparator(stream))
                    DataType.CURRENT_VALUE_8 -> builder.setCurrentValueInt(stream.read())
                    DataType.CURRENT_VALUE_16 -> builder.setCurrentValueInt(readInt(stream))
                    DataType.CURRENT_VALUE_TEXT -> builder.setCurrentValueString(readUntilSeparator(stream))
                    DataType.DEFAULT_VALUE_8 -> builder.setDefaultValueInt(stream.read())
                    DataType.DEFAULT_VALUE_16 -> builder.setDefaultValueInt(readInt(stream))
                    DataType.DEFAULT_VALUE_TEXT -> builder.setDefaultValueString(readUntilSeparator(stream))
                    DataType.INFO_SIZE -> builder.setInfoSize(readInt(stream))
                    DataType.ITEM_VALUES -> builder.setItemValues(parseItemValues( readArrayUtilSeparator(stream,
                        CLOSE_SQUARE.toByte()
                    )))
                    else -> { }
                }
                command = stream.read()
            } else {
                command = stream.read()
            }
        }
        return builder
    }

    private fun parseItemValues(data: ByteArray): MutableList<Any> {
        // An extra ']' is appended as a sentinel. Each numeric loop below adds the value read
        // before checking available(), so the sentinel lets the last real value in and is never
        // added itself; for example, BIT_8 data 0x00 0x05 0x07 gives [5, 7].
        val stream = ByteArrayInputStream(data + CLOSE_SQUARE.toByte())
        var peek: Int = stream.read()
        val list: MutableList<Any> = ArrayList()

        // One leading brace byte, if present, is dropped before the type byte.
        if(peek in BRACES){
            peek = stream.read()
        }

        when(ItemDataType.valueOf(peek)){
            ItemDataType.TEXT -> {
                var text = readUntilSeparator(stream)
                while (stream.available() > 0){
                    list.add(text)
                    text = readUntilSeparator(stream)
                }
            }
            ItemDataType.BIT_8 -> {
                var value = stream.read()
                while (stream.available() > 0){
                    list.add(value)
                    value = stream.read()
                }
            }
            ItemDataType.BIT_16 -> {
                var value = stream.read()
                while (stream.available() > 0){
                    // Each pair is read big-endian and sign-extended through Short, so 0xFF 0xFE
                    // gives -2.
                    list.add(((value shl 8) or stream.read()).toShort().toInt())
                    value = stream.read()
                }
            }
        }
        return list
    }

    enum class ItemDataType(val value: Int) {
        BIT_8(0x00),
        BIT_16(0x01),
        TEXT(0x02);

        companion object {
            /**
             * An unknown type byte throws, which aborts the whole parseItem call.
             */
            fun valueOf(value: Int): ItemDataType = values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("No such item data type")
        }
    }

    companion object {
        const val OPEN_FIGURE = 0x7B
        const val CLOSE_FIGURE = 0x7D
        const val OPEN_SQUARE = 0x5B
        const val CLOSE_SQUARE = 0x5D
        val BRACES = listOf(OPEN_FIGURE, CLOSE_FIGURE, OPEN_SQUARE, CLOSE_SQUARE)
    }
}
