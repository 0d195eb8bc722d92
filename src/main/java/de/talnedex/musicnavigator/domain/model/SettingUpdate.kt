package de.talnedex.musicnavigator.domain.model

/**
 * A value the device reports for one of its settings.
 */
data class SettingUpdate(
    val id: Int,
    val intValue: Int? = null
)
