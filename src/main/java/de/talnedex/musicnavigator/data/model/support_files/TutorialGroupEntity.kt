package de.talnedex.musicnavigator.data.model.support_files

/**
 * A single tutorial with one or more content entries.
 */
data class TutorialGroupEntity(
    val title: String,
    val tutorialId: String,
    /** Devices this tutorial applies to. */
    val devices: List<String>,
    val entries: List<SupportFileContentEntryEntity>,
)
