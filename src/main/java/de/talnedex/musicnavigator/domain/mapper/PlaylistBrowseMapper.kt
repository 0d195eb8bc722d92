package de.talnedex.musicnavigator.domain.mapper

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.PlaylistTrack

/**
 * Turns browse rows into playlist tracks.
 */
object PlaylistBrowseMapper {

    /**
     * The track gets id 0, so the playlist store gives it a new id when it is added.
     */
    fun playlistTrackFromRow(row: BrowseRow): PlaylistTrack = PlaylistTrack(
        id = 0,
        name = row.name,
        detail1 = row.detail1,
        detail2 = row.detail2,
        link = row.link,
        contentFormat = row.contentFormat,
        streamInfo = row.streamInfo,
        duration = row.duration,
        albumArtUrlSmall = row.albumArtUrlSmall,
        albumArtUrlMedium = row.albumArtUrlMedium,
        albumArtUrlLarge = row.albumArtUrlLarge
    )
}
