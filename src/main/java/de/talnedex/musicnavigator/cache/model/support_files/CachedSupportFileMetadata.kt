package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Metadata of a supporting file (manual or tutorial).
 *
 * @property key Storage key.
 * @property id ID of the manual or tutorial.
 * @property version Version of the manual or tutorial.
 * @property language Language of the manual or tutorial.
 * @property title Human-readable title.
 * @property fileType Type of the file.
 */
@Entity
data class CachedSupportFileMetadata(
    @PrimaryKey val key: String,
    val id: String,
    val version: String,
    val language: String,
    val title: String,
    val fileType: String,
)
