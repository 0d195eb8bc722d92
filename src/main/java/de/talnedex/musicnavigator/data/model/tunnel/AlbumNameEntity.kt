package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Holds a source id and the album name for it.
 */
data class AlbumNameEntity(val sourceId: Int, val name: String)
