package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingVisibility
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingRowInput
import de.talnedex.musicnavigator.domain.model.SettingRowSeeker
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher

import kotlin.math.roundToInt

/**
 * Turns a changed settings row into the update sent to the device: the id of the setting with its
 * new value. The paths are the ones SettingsToRowMapper gives: a choice or an action step names
 * its setting and the value, every other row its parent and itself.
 */
object SettingsToUpdateMapper {
    /**
     * Any other kind of row throws IllegalArgumentException, so headers, folders and text rows can
     * never be sent.
     */
    fun mapToUpdate(row: SettingRow): SettingEntity {
        // Which number is the setting id depends on the kind of row. Choices and action steps
        // carry (setting, value), all other rows carry (parent, id).
        val (source, first, second) = SettingsToRowMapper.parseItemPath(row.path)
        // A select is always sent as TEXT_SELECT, also for a number choice, and its value is the
        // one in its path. A seeker value is rounded, e.g. 2.6 is sent as 3. A switch sends 1 or
        // 0.
        return when (row) {
            is SettingRowSelect -> update(source, first, SettingType.TEXT_SELECT, row.title, intValue = second)
            is SettingRowConfirmedAction -> update(source, first, SettingType.CONFIRMED_ACTION, row.title, intValue = second)
            is SettingRowSeeker -> update(source, second, SettingType.SLIDER, row.title, intValue = row.value.roundToInt(), parentId = first)
            is SettingRowSwitcher -> update(source, second, SettingType.BUTTON, row.title, intValue = if (row.isChecked) 1 else 0, parentId = first)
            is SettingRowInput -> update(source, second, SettingType.TEXT_INPUT, row.title, stringValue = row.value ?: "", parentId = first)
            is SettingRowAction -> update(source, second, SettingType.ACTION, row.title, intValue = 1, parentId = first)
            else -> throw IllegalArgumentException("Setting row can't be updated: $row")
        }
    }

    /**
     * Rows without a parent in their path get -1. The update is always marked visible, whatever
     * the row showed.
     */
    private fun update(
        source: Int,
        id: Int,
        type: SettingType,
        name: String,
        intValue: Int? = null,
        stringValue: String? = null,
        parentId: Int = -1
    ) = SettingEntity(
        source = source,
        id = id,
        parentId = parentId,
        type = type,
        show = SettingVisibility.VISIBLE,
        itemName = name,
        currentValueInt = intValue,
        currentValueString = stringValue
    )
}
