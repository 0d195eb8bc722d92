package de.talnedex.musicnavigator.domain.model.support_files

/**
 * Describes a tutorial group with its devices and entries.
 */
data class TutorialGroup(
    val title: String,
    val tutorialId: String,
    val devices: List<String>,
    val entries: List<SupportFileContentEntry>
)
