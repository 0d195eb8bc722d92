package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Data class representing the current track name. For use in intents only.
 *
 * @property sourceId the source ID where the track is from
 * @property name the track's title
 */
data class TrackNameEntity(val sourceId: Int, val name: String)
