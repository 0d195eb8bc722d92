package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Skip commands the device passes on (e.g. from its remote) for the app's local queue.
 */
enum class PlaybackControlCommand {
    /**
     * Moves the local queue one track forward or back.
     */
    NEXT,
    PREV
}
