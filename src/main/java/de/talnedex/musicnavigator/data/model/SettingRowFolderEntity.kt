package de.talnedex.musicnavigator.data.model

/**
 * A row that opens a list of its own.
 */
data class SettingRowFolderEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val subtitle: String? = null
) : SettingRowEntity()
