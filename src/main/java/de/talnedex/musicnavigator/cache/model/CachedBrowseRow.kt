package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row inside a cached browse response.
 */
@Entity
data class CachedBrowseRow(
    @PrimaryKey val path: String,
    val index: Int,
    val type: String,
    val name: String,
    val link: String?,
    val contentFormat: String?,
    val streamInfo: String?,
    val detail1: String?,
    val detail2: String?,
    val duration: Long?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
    val hasContextMenu: Boolean,
    val parentPath: String,
    val disabled: Boolean,
    val info: String,
)
