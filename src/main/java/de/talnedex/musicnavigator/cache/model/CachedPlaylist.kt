/*
 * Room table of playlists; an id of 0 lets Room generate the key on insert.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CachedPlaylist(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	val name: String,
	val size: Int = 0,
	val albumArtUrl: String
)
