package de.talnedex.musicnavigator.domain.model

/**
 * A text field of at most maxLength characters.
 */
data class SettingRowInput(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val value: String?,
    val default: String,
    val type: SettingInputType,
    val maxLength: Int,
) : SettingRowEditable()
