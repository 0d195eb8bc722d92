package de.talnedex.musicnavigator.presentation.model

/**
 * A heading inside a settings page.
 */
data class SettingHeaderView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
) : SettingModelView()
