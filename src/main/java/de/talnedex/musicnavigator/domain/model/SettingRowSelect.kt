package de.talnedex.musicnavigator.domain.model

/**
 * One choice of a settings page; isSelected marks the current one.
 */
data class SettingRowSelect(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val isSelected: Boolean,
) : SettingRow()
