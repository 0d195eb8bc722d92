/*
 * Immutable playlist entry in which every field except id and name is nullable, so callers must
 * handle a missing detail, link, format, duration or album art.
 */
package de.talnedex.musicnavigator.domain.model

data class PlaylistTrack(
    val id: Long,
    val name: String,
    val detail1: String?,
    val detail2: String?,
    val link: String?,
    val contentFormat: MimeType?,
    val streamInfo: String?,
    val duration: Long?,
    val albumArtUrlSmall: String?,
    val albumArtUrlMedium: String?,
    val albumArtUrlLarge: String?,
)
