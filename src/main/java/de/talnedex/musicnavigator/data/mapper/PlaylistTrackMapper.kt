/*
 * Moves playlist tracks between the stored PlaylistTrackEntity and the domain PlaylistTrack, and
 * builds TRACK browse rows from a domain track. Both conversions copy the same fields and
 * translate only the optional content format, matching MimeType and MimeTypeEntity constants by
 * name. browseRowFromTrack uses the same lookup on the entity side, so all three must agree on
 * format names.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.PlaylistTrackEntity
import de.talnedex.musicnavigator.domain.model.MimeType
import de.talnedex.musicnavigator.domain.model.PlaylistTrack

/**
 * Converts playlist tracks both ways and tracks into browse rows; the format maps by name.
 */
object PlaylistTrackMapper {
    /**
     * A null contentFormat stays null. A format whose name has no MimeType constant makes valueOf
     * throw IllegalArgumentException, so the whole track fails to convert.
     */
    fun mapFromEntity(entity: PlaylistTrackEntity) = PlaylistTrack(
        id = entity.id,
        name = entity.name,
        detail1 = entity.detail1,
        detail2 = entity.detail2,
        link = entity.link,
        contentFormat = entity.contentFormat?.let { MimeType.valueOf(it.name) },
        streamInfo = entity.streamInfo,
        duration = entity.duration,
        albumArtUrlSmall = entity.albumArtUrlSmall,
        albumArtUrlMedium = entity.albumArtUrlMedium,
        albumArtUrlLarge = entity.albumArtUrlLarge
    )

    /**
     * Reverse of mapFromEntity, with the same name lookup into MimeTypeEntity; id, link, stream
     * info, duration and the three art urls pass through untouched.
     */
    fun mapToEntity(track: PlaylistTrack) = PlaylistTrackEntity(
        id = track.id,
        name = track.name,
        detail1 = track.detail1,
        detail2 = track.detail2,
        link = track.link,
        contentFormat = track.contentFormat?.let { MimeTypeEntity.valueOf(it.name) },
        streamInfo = track.streamInfo,
        duration = track.duration,
        albumArtUrlSmall = track.albumArtUrlSmall,
        albumArtUrlMedium = track.albumArtUrlMedium,
        albumArtUrlLarge = track.albumArtUrlLarge
    )

    /**
     * The path is given by the caller ("playlist:<playlist id>/<track id>").
     */
    fun browseRowFromTrack(track: PlaylistTrack, path: String, index: Int) = BrowseRowEntity(
        path = path,
        index = index,
        type = BrowseRowEntityType.TRACK,
        name = track.name,
        link = track.link,
        contentFormat = track.contentFormat?.let { MimeTypeEntity.valueOf(it.name) },
        streamInfo = track.streamInfo,
        duration = track.duration,
        detail1 = track.detail1,
        detail2 = track.detail2,
        albumArtUrlSmall = track.albumArtUrlSmall,
        albumArtUrlMedium = track.albumArtUrlMedium,
        albumArtUrlLarge = track.albumArtUrlLarge,
        hasContextMenu = true
    )
}
