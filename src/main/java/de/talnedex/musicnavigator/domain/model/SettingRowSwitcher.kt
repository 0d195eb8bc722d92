/*
 * An editable on/off row whose isChecked gives its current state.
 */
package de.talnedex.musicnavigator.domain.model

data class SettingRowSwitcher(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val isChecked: Boolean,
) : SettingRowEditable()
