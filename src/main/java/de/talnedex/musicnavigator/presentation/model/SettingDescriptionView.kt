package de.talnedex.musicnavigator.presentation.model

/**
 * A read-only line of explaining text.
 */
data class SettingDescriptionView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
) : SettingModelView()
