package de.talnedex.musicnavigator.domain.model

/**
 * A row that opens a settings page; subtitle shows its current value, if any.
 */
data class SettingRowFolder(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val subtitle: String? = null,
) : SettingRow()
