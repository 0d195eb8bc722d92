/*
 * Groups a busy flag with a playback status and a repeat mode.
 */
package de.talnedex.musicnavigator.data.model

data class PlayStateEntity(
    val busy: Boolean,
    val status: PlaybackStatusEntity,
    val repeat: MediaRepeatEntity
)
