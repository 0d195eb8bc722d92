package de.talnedex.musicnavigator.domain.model

/**
 * Keys of the info lines shown for a row or list.
 */
enum class RowInfoKey {
    /**
     * A new key must be handled by every exhaustive when over RowInfoKey.
     */
    EMPTY, SPACE, TITLE, ALBUM_ARTIST, PERFORMER, ALBUM, GENRE, RELEASE_DATE,
    DURATION, STREAM_TYPE, SAMPLE_FREQ, BITS_PER_SAMPLE, AUDIO_CHANNELS,
    SIZE, TRACKS_COUNT, BITRATE
}
