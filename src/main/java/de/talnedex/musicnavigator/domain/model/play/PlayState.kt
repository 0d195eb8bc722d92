/*
 * Holds one snapshot of playback: whether busy, the playback status and the repeat mode.
 */
package de.talnedex.musicnavigator.domain.model.play

import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.PlaybackStatus

data class PlayState(
    val busy: Boolean,
    val status: PlaybackStatus,
    val repeat: MediaRepeat
)
