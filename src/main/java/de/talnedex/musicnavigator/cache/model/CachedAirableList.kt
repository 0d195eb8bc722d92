package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached snapshot of an Airable list.
 */
@Entity
data class CachedAirableList(
    @PrimaryKey val id: String,
    val title: String,
    val url: String,
    val detail: String? = null,
    val albumArtUrls: String? = null,
    val size: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val paginationUrl: String? = null,
    val pages: String? = null,
    val hasAction: Boolean = false,
    val info: String,
    val tags: String
)
