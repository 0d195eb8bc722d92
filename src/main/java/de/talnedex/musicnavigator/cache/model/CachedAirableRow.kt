package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached snapshot of an Airable row item.
 */
@Entity
data class CachedAirableRow(
    @PrimaryKey val id: String,
    val index: Int,
    val name: String,
    val url: String,
    val hasContextMenu: Boolean = false,
    val detail1: String? = null,
    val detail2: String? = null,
    val albumArtUrls: String? = null,
    val streamUrl: String? = null,
    val streamType: String? = null,
    val streamName: String? = null,
    val streamQuality: String? = null,
    val duration: Long? = null,
    val info: String,
    val tags: String
)
