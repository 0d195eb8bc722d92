/*
 * Editable on/off settings row whose state field holds the toggle's boolean value.
 */
package de.talnedex.musicnavigator.presentation.model

data class SettingSwitcherView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val state: Boolean,
) : SettingEditableView()
