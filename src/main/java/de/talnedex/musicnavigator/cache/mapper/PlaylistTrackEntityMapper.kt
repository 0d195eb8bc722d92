/*
 * Converts playlist tracks between the domain entity and the cached row, copying each field as it
 * is except the content format, which becomes its enum name, and the playlist id. mapToCached tags
 * the row with the playlist id passed in by the caller, and mapFromCached does not pass that id
 * back to the entity.
 */
package de.talnedex.musicnavigator.cache.mapper

import de.talnedex.musicnavigator.cache.model.CachedPlaylistTrack
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.PlaylistTrackEntity

/**
 * The content format is stored by its enum name.
 */
object PlaylistTrackEntityMapper {

    /**
     * The playlist id comes from the caller, not from the track. A null content format stays null
     * in the row.
     */
    fun mapToCached(playlistId: Long, track: PlaylistTrackEntity): CachedPlaylistTrack {
        return CachedPlaylistTrack(
            id = track.id,
            name = track.name,
            detail1 = track.detail1,
            detail2 = track.detail2,
            link = track.link,
            contentFormat = track.contentFormat?.name,
            streamInfo = track.streamInfo,
            duration = track.duration,
            albumArtUrlSmall = track.albumArtUrlSmall,
            albumArtUrlMedium = track.albumArtUrlMedium,
            albumArtUrlLarge = track.albumArtUrlLarge,
            playlistId = playlistId
        )
    }

    /**
     * MimeTypeEntity.valueOf throws IllegalArgumentException when the stored name matches no
     * constant, for example after a constant is renamed. A null column stays null.
     */
    fun mapFromCached(track: CachedPlaylistTrack): PlaylistTrackEntity {
        return PlaylistTrackEntity(
            id = track.id,
            name = track.name,
            detail1 = track.detail1,
            detail2 = track.detail2,
            link = track.link,
            contentFormat = track.contentFormat?.let { MimeTypeEntity.valueOf(it) },
            streamInfo = track.streamInfo,
            duration = track.duration,
            albumArtUrlSmall = track.albumArtUrlSmall,
            albumArtUrlMedium = track.albumArtUrlMedium,
            albumArtUrlLarge = track.albumArtUrlLarge
        )
    }
}
