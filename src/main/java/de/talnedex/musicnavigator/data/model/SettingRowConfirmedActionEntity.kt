package de.talnedex.musicnavigator.data.model

/**
 * An action the user has to confirm before it runs.
 */
data class SettingRowConfirmedActionEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false
) : SettingRowActionEntityBase()
