package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Kind of a configuration menu item; the names match SettingType.
 */
enum class MenuItemType(val value: Int) {
    /**
     * value is the wire code. valueOf(Int) searches by it, so the order of the constants does not
     * matter for decoding.
     */
    SUBMENU(0),
    TEXT_SELECT(1),
    NUMBER_SELECT(2),
    SLIDER(3),
    BUTTON(4),
    TEXT_INPUT(5),
    PASSWORD_INPUT(6),
    IP_V6_INPUT(7),
    IP_V4_INPUT(8),
    ACTION(9),
    CONFIRMED_ACTION(10),
    HEADER(11),
    LEAVE(12),
    ENTER(13);

    companion object {
        /**
         * Throws on an unknown value, like ItemDataType.valueOf.
         */
        fun valueOf(value: Int): MenuItemType =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("No such menu item type $value")
    }
}
