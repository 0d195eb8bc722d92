package de.talnedex.musicnavigator.data.model.tunnel

import de.talnedex.musicnavigator.data.model.MediaTypeEntity

/**
 * What the device's play screen shows, with the media type of the source it belongs to.
 */
enum class PlayScreenSource(val mediaType: MediaTypeEntity) {
    DEEZER_APP(MediaTypeEntity.DEEZER),
    DEEZER_DEVICE(MediaTypeEntity.DEEZER),
    SPOTIFY(MediaTypeEntity.SPOTIFY),
    /**
     * UNKNOWN carries the UNDEFINED media type.
     */
    UNKNOWN(MediaTypeEntity.UNDEFINED);

    /**
     * DEEZER_APP is not in DEVICE_PLAYBACK, so it counts as app playback even though it shares the
     * DEEZER media type.
     */
    companion object {
        /**
         * Played by the device itself, not from the app's queue.
         */
        val DEVICE_PLAYBACK = listOf(DEEZER_DEVICE, SPOTIFY)
    }
}
