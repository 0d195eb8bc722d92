package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Holds a source id and the album artist name for it.
 */
data class AlbumArtistEntity(val sourceId: Int, val name: String)
