/*
 * Playback controls known to the presentation layer, from track skips to seeking.
 */
package de.talnedex.musicnavigator.presentation.model

enum class PlayControlView {
    PREV,
    NEXT,
    PLAY,
    REPEAT,
    SHUFFLE,
    FAVORITE,
    EJECT,
    STOP,
    SEEK15FORWARD,
    SEEK15BACK,
    FAST_FORWARD,
    FAST_BACKWARD
}
