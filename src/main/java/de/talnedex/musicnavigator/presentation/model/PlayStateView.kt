/*
 * Bundles playback status, repeat mode, the shuffle flag and a busy flag into one value.
 */
package de.talnedex.musicnavigator.presentation.model

data class PlayStateView(val busy: Boolean,
                         val status: PlaybackStatusView,
                         val repeat: RepeatStateView,
                         val shuffle: Boolean,
)
