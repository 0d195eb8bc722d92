package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Holds a source id and the time of its current track.
 */
data class CurrentTrackTimeEntity(val sourceId: Int, val timeInfo: TimeInfoEntity, val time: Int)
