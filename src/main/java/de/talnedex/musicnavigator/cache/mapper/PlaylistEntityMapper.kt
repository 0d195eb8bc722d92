package de.talnedex.musicnavigator.cache.mapper

import de.talnedex.musicnavigator.cache.model.CachedPlaylist
import de.talnedex.musicnavigator.data.model.PlaylistEntity

object PlaylistEntityMapper {

    /**
     * The stored art is a "; "-joined list with "null" for each empty slot; only the URLs are kept.
     */
    fun mapFromCached(playlist: CachedPlaylist): PlaylistEntity {
        // An empty stored string gives an empty list, because split returns one empty part and the
        // filter drops it.
        return PlaylistEntity(
            id = playlist.id,
            name = playlist.name,
            size = playlist.size,
            albumArtUrl = playlist.albumArtUrl.split("; ").filter { it.isNotEmpty() && it != "null" }
        )
    }
}
