package de.talnedex.musicnavigator.domain.model

/**
 * An action the user confirms before it runs; each step of it comes back as the next row.
 */
data class SettingRowConfirmedAction(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
) : SettingRowActionBase()
