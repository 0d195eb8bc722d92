/*
 * Keys naming the metadata rows a view can list, together with EMPTY and SPACE.
 */
package de.talnedex.musicnavigator.presentation.model

@Suppress("EnumEntryName")
enum class RowInfoKeyView {
    EMPTY, SPACE, TITLE, ALBUM_ARTIST, PERFORMER, ALBUM, GENRE, RELEASE_DATE,
    DURATION, STREAM_TYPE, SAMPLE_FREQ, BITS_PER_SAMPLE, AUDIO_CHANNELS,
    SIZE, TRACKS_COUNT, BITRATE
}
