/*
 * Immutable value type holding a playlist's id, name, size and album-art URL list.
 */
package de.talnedex.musicnavigator.data.model

data class PlaylistEntity(val id: Long, val name: String, val size: Int, val albumArtUrl: List<String>)
