/*
 * Read-only settings row that pairs the shared path, name and disabled flag with a display string.
 */
package de.talnedex.musicnavigator.presentation.model

data class SettingInfoView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val value: String,
) : SettingModelView()
