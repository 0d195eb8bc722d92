package de.talnedex.musicnavigator.domain.model

/**
 * A read-only line of text.
 */
data class SettingRowText(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
) : SettingRow()
