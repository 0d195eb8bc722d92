package de.talnedex.musicnavigator.data.model

/**
 * A row that only shows a value.
 */
data class SettingRowInfoEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val value: String
) : SettingRowEntity()
