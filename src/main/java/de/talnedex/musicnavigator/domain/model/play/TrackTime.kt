package de.talnedex.musicnavigator.domain.model.play

/**
 * Data class containing the position/time information of the current playback.
 */
data class TrackTime(
    val current: Int,
    val total: Int,
    val seekSupported: Boolean
)
