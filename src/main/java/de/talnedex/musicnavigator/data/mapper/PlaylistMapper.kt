package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.PlaylistEntity
import de.talnedex.musicnavigator.domain.model.Playlist
import de.talnedex.musicnavigator.domain.repository.StringTranslation

/**
 * Converts stored playlists into domain playlists and playlists into browse rows.
 */
object PlaylistMapper {
    /**
     * The size is taken as stored, not recounted from tracks, and becomes the row's "<size>
     * Tracks" detail. With covers [a, b, c] the row shows a and keeps [b, c] as extra art. An
     * empty list gives no art and no extra art.
     */
    fun mapFromEntity(entity: PlaylistEntity) = Playlist(
        id = entity.id,
        name = entity.name,
        size = entity.size,
        albumArtUrl = entity.albumArtUrl
    )

    /**
     * The row path is "playlist:<id>" and its detail the track count, e.g. "12 Tracks". The first
     * cover is the row's art; the further covers of the playlist follow as extra art.
     */
    fun browseRowFromPlaylist(playlist: Playlist, index: Int, translation: StringTranslation) = BrowseRowEntity(
        path = "${PlaylistBrowseSource.PATH_PREFIX}:${playlist.id}",
        index = index,
        type = BrowseRowEntityType.PLAYLIST_CONTAINER,
        name = playlist.name,
        detail1 = "${playlist.size} ${translation.get(StringTranslation.StringId.PLAYLIST_SIZE)}",
        albumArtUrlSmall = playlist.albumArtUrl.firstOrNull(),
        albumArtUrlMedium = playlist.albumArtUrl.firstOrNull(),
        albumArtUrlLarge = playlist.albumArtUrl.firstOrNull(),
        albumArtUrlExtra = playlist.albumArtUrl.drop(1),
        hasContextMenu = true
    )
}
