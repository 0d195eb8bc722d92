package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * How a configuration menu item is shown; the names match SettingVisibility.
 */
enum class MenuItemVisibility(val value: Int) {
    /**
     * value is the wire code matched by valueOf(Int), so any other number, such as 3, throws
     * IllegalArgumentException.
     */
    HIDDEN(0),
    VISIBLE(1),
    NOT_ACCESSIBLE(2);

    companion object {
        /**
         * Throws on an unknown value, like ItemDataType.valueOf.
         */
        fun valueOf(value: Int): MenuItemVisibility =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("No such menu item visibility $value")
    }
}
