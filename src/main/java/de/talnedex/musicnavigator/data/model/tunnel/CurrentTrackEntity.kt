package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Holds a source id and its current track.
 */
data class CurrentTrackEntity(val sourceId: Int, val currentTrack: Int)
