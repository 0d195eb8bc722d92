package de.talnedex.musicnavigator.domain.model.support_files

/**
 * Describes the tutorial list in the tutorial support file.
 */
data class TutorialSupportFile(
    override val metadata: SupportFileMetadata,
    val tutorials: List<TutorialGroup>
) : InfoFile
