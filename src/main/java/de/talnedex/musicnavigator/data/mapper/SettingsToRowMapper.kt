package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.SettingInputTypeEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowHeaderEntity
import de.talnedex.musicnavigator.data.model.SettingRowInputEntity
import de.talnedex.musicnavigator.data.model.SettingRowSeekerEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingRowSwitcherEntity
import de.talnedex.musicnavigator.data.model.SettingRowTextEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingVisibility
import de.talnedex.musicnavigator.data.settings.DeviceSettingsBrowse

/**
 * Turns the settings menu of the device into settings rows.
 *
 * A row has the path "device:<source>/<parent id>/<id>". The rows a setting opens on a page of
 * its own (the choices of a select, the steps of a confirmed action) have the path
 * "device:<source>/<setting id>/<value>", where the value is the index of a text choice, the
 * number of a number choice or the step of the action.
 *
 * Submenus, selects and confirmed actions are folders; a select shows its current choice. A slider
 * takes its minimum, maximum and step from its item values, a button is a switch and an input
 * takes its maximum length from the info size.
 */
object SettingsToRowMapper {
    /**
     * Every row path starts with this prefix. parseItemPath cuts at the first colon, so the prefix
     * itself must hold no colon.
     */
    private const val PREFIX = "${DeviceSettingsBrowse.PATH_PREFIX}:"
    private const val SEPARATOR = "/"
    /**
     * This is the maximum input length used when the device sends no info size.
     */
    private const val DEFAULT_MAX_LENGTH = 30

    fun mapToEntity(setting: SettingEntity): SettingRowEntity {
        // For example, source 2, parent 10 and id 15 give "<prefix>:2/10/15".
        val path = "$PREFIX${setting.source}$SEPARATOR${setting.parentId}$SEPARATOR${setting.id}"
        // Any visibility other than VISIBLE marks the row disabled.
        val disabled = setting.show != SettingVisibility.VISIBLE
        // The when has no else, so it must cover every SettingType, and a new type must be handled
        // here before it compiles.
        return when (setting.type) {
            SettingType.SUBMENU,
            SettingType.CONFIRMED_ACTION -> SettingRowFolderEntity(path, setting.itemName, disabled)
            // The subtitle is the text at the current index. A missing current value, missing
            // choices or an index past the list leave no subtitle.
            SettingType.TEXT_SELECT -> SettingRowFolderEntity(path, setting.itemName, disabled,
                subtitle = setting.currentValueInt?.let { setting.itemValues?.getOrNull(it) })
            // A number select shows the current number itself, not a choice text.
            SettingType.NUMBER_SELECT -> SettingRowFolderEntity(path, setting.itemName, disabled,
                subtitle = setting.currentValueInt?.toString())
            // The item values hold min, max and step at positions 0, 1 and 2. ["-10", "10", "2"]
            // gives min -10, max 10, step 2 and a zero point of 0. ["5", "20"] gives a zero point
            // of 5 and step 1. Missing values default to 0, or to 1 for the step.
            SettingType.SLIDER -> SettingRowSeekerEntity(path, setting.itemName, disabled,
                min = setting.numberValue(0),
                max = setting.numberValue(1),
                mid = setting.numberValue(0).coerceAtLeast(0f),
                step = setting.itemValues?.getOrNull(2)?.toFloatOrNull() ?: 1f,
                default = (setting.defaultValueInt ?: 0).toFloat(),
                value = (setting.currentValueInt ?: 0).toFloat())
            // Only a current value of 1 is on; null or any other number is off.
            SettingType.BUTTON -> SettingRowSwitcherEntity(path, setting.itemName, disabled,
                value = setting.currentValueInt == 1)
            SettingType.ACTION -> SettingRowActionEntity(path, setting.itemName, disabled)
            // IP inputs become plain text rows; only password inputs get their own input type.
            SettingType.TEXT_INPUT,
            SettingType.IP_V4_INPUT,
            SettingType.IP_V6_INPUT,
            SettingType.PASSWORD_INPUT -> SettingRowInputEntity(path, setting.itemName, disabled,
                value = setting.currentValueString,
                default = setting.defaultValueString ?: "",
                type = if (setting.type == SettingType.PASSWORD_INPUT) SettingInputTypeEntity.PASSWORD
                       else SettingInputTypeEntity.TEXT,
                maxLength = setting.infoSize ?: DEFAULT_MAX_LENGTH)
            SettingType.HEADER -> SettingRowHeaderEntity(path, setting.itemName, disabled)
            // Enter and leave entries become plain text rows.
            SettingType.ENTER,
            SettingType.LEAVE -> SettingRowTextEntity(path, setting.itemName, disabled)
        }
    }

    /**
     * One row per choice, the current one active.
     */
    fun mapToSelectRows(setting: SettingEntity): List<SettingRowEntity> =
        setting.itemValues.orEmpty().mapIndexed { index, name ->
            val value = if (setting.type == SettingType.NUMBER_SELECT) name.toIntOrNull() ?: index else index
            // For a number select the value is the number itself when it parses, else the index,
            // e.g. choices ["5", "x"] give values 5 and 1. That same value is compared with the
            // current value to mark the active row. The path holds the setting id, not a parent.
            SettingRowSelectEntity(
                path = "$PREFIX${setting.source}$SEPARATOR${setting.id}$SEPARATOR$value",
                name = name,
                disabled = setting.show != SettingVisibility.VISIBLE,
                active = value == setting.currentValueInt
            )
        }

    /**
     * The step of a confirmed action; each step is named by the next of its item values.
     */
    fun mapConfirmedAction(setting: SettingEntity, index: Int) = SettingRowConfirmedActionEntity(
        path = "$PREFIX${setting.source}$SEPARATOR${setting.id}$SEPARATOR$index",
        name = setting.itemValues?.getOrNull(index) ?: setting.itemName,
        disabled = setting.show != SettingVisibility.VISIBLE
    )

    /**
     * Splits a path "<prefix>:<source>/<a>/<b>" into its three numbers. A source that is no number
     * (as in "caruso_audio:root/-1/100") is the device's own menu, source 0.
     */
    fun parseItemPath(path: String): Triple<Int, Int, Int> {
        // Only the part after the first colon is split, so the rest must have exactly two slashes.
        val parts = path.substringAfter(":").split(SEPARATOR)
        // Any other count throws IllegalArgumentException.
        require(parts.size == 3) { "No settings item path: $path" }
        // The parent and id must be numbers, or toInt throws NumberFormatException. For example,
        // "device:3/-1/100" gives (3, -1, 100).
        return Triple(parts[0].toIntOrNull() ?: 0, parts[1].toInt(), parts[2].toInt())
    }

    /**
     * A missing or unparsable value counts as 0.
     */
    private fun SettingEntity.numberValue(index: Int) = itemValues?.getOrNull(index)?.toFloatOrNull() ?: 0f
}
