/*
 * One content entry of a manual, holding an index, a title and a URL.
 */
package de.talnedex.musicnavigator.data.model.support_files

data class SupportFileContentEntryEntity(
    val index: Int, val title: String, val url: String
)
