package de.talnedex.musicnavigator.data.model

/**
 * A text setting; maxLength limits the input.
 */
data class SettingRowInputEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val value: String?,
    val default: String,
    val type: SettingInputTypeEntity,
    val maxLength: Int
) : SettingRowEditableEntity()
