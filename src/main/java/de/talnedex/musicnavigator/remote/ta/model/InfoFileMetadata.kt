/*
 * Header shared by both file kinds; language must name a FileLanguageEntity constant.
 */
package de.talnedex.musicnavigator.remote.ta.model

data class InfoFileMetadata(
    val id: String,
    val version: String,
    val language: String,
    val title: String,
    val fileType: InfoFileType
)
