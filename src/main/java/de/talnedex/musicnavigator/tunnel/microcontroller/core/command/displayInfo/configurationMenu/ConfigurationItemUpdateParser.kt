/*
 * Decodes an update for one configuration menu item from a tag-value byte stream, where each tag
 * byte selects through DataType how the following value is read. The item id is kept apart, and
 * every other recognised field is stored as a string in a map keyed by its tag. The map goes into
 * ConfigurationMenuItemUpdate together with the source passed in.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ConfigurationMenuItemUpdate
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DataType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MenuItemType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MenuItemVisibility

import java.io.ByteArrayInputStream

class ConfigurationItemUpdateParser {

    fun parseItemUpdate(data: ByteArray, source: Int): ConfigurationMenuItemUpdate {
        val stream = ByteArrayInputStream(data)
        val propertyMap = HashMap<DataType, String?>()
        // A leading '{' (0x7B) is skipped so that the first tag can follow it.
        var command = stream.read()

        if(command == OPEN_FIGURE){
            command = stream.read()
        }
        var id = 0

        // The loop runs only while bytes remain after the tag just read, so a tag needs at least
        // one byte behind it to be handled; a repeated tag overwrites the earlier map entry.
        while (stream.available() > 0){
            when(DataType.valueOf(command)) {
                DataType.ID -> id = readInt(stream)
                // TYPE and SHOW store the enum constant name rather than the raw byte.
                DataType.TYPE -> propertyMap[DataType.TYPE] = MenuItemType.valueOf(stream.read()).name
                DataType.SHOW -> propertyMap[DataType.SHOW] = MenuItemVisibility.valueOf(stream.read()).name
                DataType.ITEM_NAME -> propertyMap[DataType.ITEM_NAME] = readUntilSeparator(stream)
                DataType.CURRENT_VALUE_8 -> propertyMap[DataType.CURRENT_VALUE_8] = stream.read().toString()
                DataType.CURRENT_VALUE_16 -> propertyMap[DataType.CURRENT_VALUE_16] = readInt(stream).toString()
                DataType.CURRENT_VALUE_TEXT -> propertyMap[DataType.CURRENT_VALUE_TEXT] = readUntilSeparator(stream)
                DataType.DEFAULT_VALUE_8 -> propertyMap[DataType.DEFAULT_VALUE_8] = stream.read().toString()
                DataType.DEFAULT_VALUE_16 -> propertyMap[DataType.DEFAULT_VALUE_16] = readInt(stream).toString()
                DataType.DEFAULT_VALUE_TEXT -> propertyMap[DataType.DEFAULT_VALUE_TEXT] = readUntilSeparator(stream)
                DataType.INFO_SIZE -> propertyMap[DataType.INFO_SIZE] = readInt(stream).toString()
                else -> { }
            }
            // Tags without a branch, such as ITEM_VALUES, consume no value bytes, so the next byte
            // is taken as a tag.
            command = stream.read()
        }
        return ConfigurationMenuItemUpdate(source, id, propertyMap)
    }

    companion object {
        const val OPEN_FIGURE = 0x7B
        const val CLOSE_FIGURE = 0x7D
        const val OPEN_SQUARE = 0x5B
        const val CLOSE_SQUARE = 0x5D
    }
}
