package de.talnedex.musicnavigator.domain.model

/**
 * The sections shown for one settings path.
 */
data class SettingList(
    val path: String,
    val rows: List<SettingSection>
)
