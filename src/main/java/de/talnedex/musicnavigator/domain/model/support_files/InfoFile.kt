package de.talnedex.musicnavigator.domain.model.support_files

/**
 * A support file that the app imports, known by its metadata.
 */
interface InfoFile {
    val metadata: SupportFileMetadata
}
