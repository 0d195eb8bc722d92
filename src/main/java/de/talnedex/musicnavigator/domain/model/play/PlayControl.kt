package de.talnedex.musicnavigator.domain.model.play

/**
 * Generified media control actions.
 * Mapped to actual API control (or command) for the device.
 */
enum class PlayControl {
    /**
     * Enum order defines ordinal values, so insert new entries at the end.
     */
    PREV, NEXT, PLAY, REPEAT, SHUFFLE, FAVORITE,
    EJECT, STOP,
    /**
     * Forward 15s.
     */
    SEEK15FORWARD,
    /**
     * Back 15s.
     */
    SEEK15BACK,
    FAST_FORWARD, FAST_BACKWARD
}
