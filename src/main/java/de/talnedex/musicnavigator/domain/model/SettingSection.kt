package de.talnedex.musicnavigator.domain.model

/**
 * A settings page, or a group heading on the root page.
 */
data class SettingSection(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val type: SettingSectionType = SettingSectionType.OTHER,
) : SettingRow()
