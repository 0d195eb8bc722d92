/*
 * Room table of playlist tracks, each row tied to one CachedPlaylist through playlistId.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a playlist row also deletes its tracks, and the playlistId index keeps per-playlist
 * lookups from scanning the whole table.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = CachedPlaylist::class,
        parentColumns = ["id"],
        childColumns = ["playlistId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("playlistId")]
)
/**
 * id has no default, so callers pass 0 for new rows to get a generated key.
 */
data class CachedPlaylistTrack(
	@PrimaryKey(autoGenerate = true) val id: Long,
	val name: String,
	val detail1: String?,
	val detail2: String?,
	val link: String?,
	val contentFormat: String?,
	val streamInfo: String?,
	val duration: Long?,
	val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
	val playlistId: Long
)
