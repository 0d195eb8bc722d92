/*
 * Immutable value type describing one playlist track; every field except id and name is nullable,
 * so callers must handle absent values.
 */
package de.talnedex.musicnavigator.data.model

data class PlaylistTrackEntity(val id: Long, val name: String, val detail1: String?, val detail2: String?,
                               val link: String?, val contentFormat: MimeTypeEntity?, val streamInfo: String?, val duration: Long?,
                               val albumArtUrlSmall: String?, val albumArtUrlMedium: String?, val albumArtUrlLarge: String?)
