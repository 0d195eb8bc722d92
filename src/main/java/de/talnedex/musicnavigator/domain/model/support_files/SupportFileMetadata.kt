package de.talnedex.musicnavigator.domain.model.support_files

/**
 * Describes the metadata of a support file.
 */
data class SupportFileMetadata(
    val id: String,
    val version: String,
    val language: FileLanguage,
    val title: String,
    val fileType: InfoFileType
)
