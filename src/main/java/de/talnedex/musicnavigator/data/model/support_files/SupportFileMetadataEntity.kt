/*
 * Describes a support file by id, version string, language, title and type, which is either a
 * manual or a tutorial.
 */
package de.talnedex.musicnavigator.data.model.support_files

data class SupportFileMetadataEntity(
    val id: String,
    val version: String,
    val language: FileLanguageEntity,
    val title: String,
    val type: SupportFileTypeEntity
)
