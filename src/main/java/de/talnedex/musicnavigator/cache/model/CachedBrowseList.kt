package de.talnedex.musicnavigator.cache.model

/**
 * One cached browse list with its header data.
 */
data class CachedBrowseList(
    val path: String,
    val title: String,
    val size: Int,
    val detail: String?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
    val hasContextMenu: Boolean,
    val info: String,
    val updateId: Long?,
)
