package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Data class representing the current track artist. For use in intents only.
 *
 * @property sourceId the source ID where the track is from
 * @property name the track's artist name
 */
data class TrackArtistEntity(val sourceId: Int, val name: String)
