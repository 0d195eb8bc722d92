/*
 * Represents one entry in a support file's contents, with its index, title and URL.
 */
package de.talnedex.musicnavigator.domain.model.support_files

data class SupportFileContentEntry(
    val index: Int,
    val title: String,
    val url: String
)
