package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached browse list with its header data.
 */
@Entity
data class CachedBrowseList(
    @PrimaryKey val path: String,
    val title: String,
    val size: Int,
    val detail: String?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
    val hasContextMenu: Boolean,
    val info: String,
    val updateId: Long?,
    /** Set once rows of type TRACK were saved for the list. */
    val hasTrackLists: Boolean = false,
)
