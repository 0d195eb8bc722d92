package de.talnedex.musicnavigator.domain.model

/**
 * A read-only value, such as the device's address.
 */
data class SettingRowInfo(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val value: String,
) : SettingRow()
