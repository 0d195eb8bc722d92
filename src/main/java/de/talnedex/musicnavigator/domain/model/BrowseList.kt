/*
 * Value describing one browse list: its path, title, size, cover art and flags.
 */
package de.talnedex.musicnavigator.domain.model

/**
 * contextAction and info default to null, and tags default to an empty list.
 */
data class BrowseList(
    val path: String,
    val title: String,
    val size: Int,
    val detail: String?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
    val contextAction: ContextAction? = null,
    val hasContextMenu: Boolean,
    val info: List<RowInfo>? = null,
    val tags: List<AirableTag> = emptyList(),
    val invalid: Boolean
)
