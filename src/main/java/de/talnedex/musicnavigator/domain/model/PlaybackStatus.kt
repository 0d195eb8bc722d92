/*
 * Enumerates playback states and transport actions as fixed constants; UNDEFINED and NONE are
 * distinct values, so a check must name each one it accepts.
 */
package de.talnedex.musicnavigator.domain.model

enum class PlaybackStatus {
    FULL_STOP,
    STOP,
    PLAY,
    PAUSE,
    NEXT,
    PREV,
    SEARCH_FWD,
    SEARCH_BACK,
    SLOMO_FWD,
    SLOMO_BACK,
    STEP_FWD,
    STEP_BACK,
    OPEN,
    CLOSE,
    READING,
    ERROR,
    UNDEFINED,
    NONE
}
