package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu

import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.SEPARATOR
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DataType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler.ListType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseRequest.Companion.int16

/**
 * Builds the requests of the configuration menus. An id of -1 means the whole menu of the source.
 */
class ConfigurationMenuRequestProvider {

    /**
     * The id is sent as int16, so -1 for the whole menu goes out as a two-byte value like any
     * other id.
     */
    fun getEnterRequest(source: Int, id: Int): CommandRequest =
        ListBrowseRequest(source, ListType.MENU_ENTER, int16(id))

    fun getLeaveRequest(source: Int, id: Int): CommandRequest =
        ListBrowseRequest(source, ListType.MENU_LEAVE, int16(id))

    /**
     * Sends the item id and its current value, as text when the setting has one, else as a
     * two-byte value, in the tag form of the menu items.
     */
    fun getUpdateRequest(setting: SettingEntity): CommandRequest {
        // Text wins: when currentValueString is set, the number is not sent. SEPARATOR closes the
        // text so its end is known.
        val value = setting.currentValueString?.let {
            byteArrayOf(DataType.CURRENT_VALUE_TEXT.value.toByte()) + it.toByteArray(Charsets.UTF_8) + SEPARATOR
        } ?: (byteArrayOf(DataType.CURRENT_VALUE_16.value.toByte()) + int16(setting.currentValueInt ?: 0))
        // A null currentValueInt is sent as 0. For id 5 and value 3 the payload is [ID][int16
        // 5][CURRENT_VALUE_16][int16 3].
        return ListBrowseRequest(setting.source, ListType.MENU_UPDATE,
            byteArrayOf(DataType.ID.value.toByte()) + int16(setting.id) + value)
    }
}
