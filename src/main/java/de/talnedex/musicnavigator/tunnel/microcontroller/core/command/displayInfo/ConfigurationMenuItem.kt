/*
 * Holds one configuration menu item, filled in tag by tag through the nested Builder and then
 * frozen by build(). A field whose setter is never called keeps the builder default: 0 for id,
 * type and show, an empty itemName, and null for the optional values.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * One item of a device configuration menu, as its tags gave it. Fields whose tag was missing stay
 * null.
 */
data class ConfigurationMenuItem(
    val source: Int,
    val id: Int,
    val type: Int,
    val show: Int,
    val itemName: String,
    val itemValues: List<Any>?,
    val currentValueInt: Int?,
    val currentValueString: String?,
    val defaultValueInt: Int?,
    val defaultValueString: String?,
    val infoSize: Int?
) {
    /**
     * Each setter returns the same builder so calls can be chained; calling a setter twice keeps
     * the last value, so a repeated tag overwrites the earlier one.
     */
    class Builder(private val source: Int) {
        private var id = 0
        private var type = 0
        private var show = 0
        private var itemName = ""
        private var itemValues: List<Any>? = null
        private var currentValueInt: Int? = null
        private var currentValueString: String? = null
        private var defaultValueInt: Int? = null
        private var defaultValueString: String? = null
        private var infoSize: Int? = null

        fun setId(id: Int) = apply { this.id = id }
        fun setType(type: Int) = apply { this.type = type }
        fun setShow(show: Int) = apply { this.show = show }
        fun setItemName(itemName: String) = apply { this.itemName = itemName }
        /**
         * The given list is stored by reference, and build() passes that same list into the item.
         */
        fun setItemValues(itemValues: MutableList<Any>) = apply { this.itemValues = itemValues }
        fun setCurrentValueInt(value: Int) = apply { currentValueInt = value }
        fun setCurrentValueString(value: String) = apply { currentValueString = value }
        fun setDefaultValueInt(value: Int) = apply { defaultValueInt = value }
        fun setDefaultValueString(value: String) = apply { defaultValueString = value }
        fun setInfoSize(infoSize: Int) = apply { this.infoSize = infoSize }

        /**
         * build() can be called more than once, and each call makes a new item from the values set
         * so far.
         */
        fun build() = ConfigurationMenuItem(source, id, type, show, itemName, itemValues, currentValueInt,
            currentValueString, defaultValueInt, defaultValueString, infoSize)
    }
}
