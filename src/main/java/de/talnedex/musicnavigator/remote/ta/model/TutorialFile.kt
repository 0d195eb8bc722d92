package de.talnedex.musicnavigator.remote.ta.model

/**
 * Model that represents a complete tutorial support file.
 */
data class TutorialFile(
    val metadata: InfoFileMetadata,
    val content: List<TutorialGroup>
) : InfoFileResource
