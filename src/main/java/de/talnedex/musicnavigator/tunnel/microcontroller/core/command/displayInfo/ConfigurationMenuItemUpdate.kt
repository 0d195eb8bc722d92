package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Changed fields of one configuration menu item, each value as text.
 */
data class ConfigurationMenuItemUpdate(
    val source: Int,
    val id: Int,
    val properties: HashMap<DataType, String?>
)
