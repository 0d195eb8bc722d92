package de.talnedex.musicnavigator.cache.model

/**
 * Cached playlist; id and size default to 0, so a new instance carries id 0 until another value is
 * given.
 */
data class CachedPlaylist(
	val id: Long = 0,
	val name: String,
	val size: Int = 0,
	val albumArtUrl: String
)
