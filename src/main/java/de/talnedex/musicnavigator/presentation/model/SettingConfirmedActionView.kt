package de.talnedex.musicnavigator.presentation.model

/**
 * An action the user confirms before it runs, such as deleting a database.
 */
data class SettingConfirmedActionView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
) : SettingActionViewBase()
