/*
 * An editable setting row that holds a single Boolean value.
 */
package de.talnedex.musicnavigator.data.model

data class SettingRowSwitcherEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val value: Boolean
) : SettingRowEditableEntity()
