/*
 * Settings row whose current flag marks its selection state.
 */
package de.talnedex.musicnavigator.presentation.model

data class SettingSelectView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val current: Boolean,
) : SettingModelView()
