/*
 * Kinds of browse row: containers, media items, sorting, paging and hidden.
 */
package de.talnedex.musicnavigator.domain.model

/**
 * UNKNOWN has ordinal zero.
 */
enum class BrowseRowType {
    UNKNOWN, CONTAINER, ALBUM_CONTAINER, ARTIST_CONTAINER, FAVORITE_CONTAINER,
    FLOW_CONTAINER, MIX_CONTAINER, PLAYLIST_CONTAINER,
    TRACK_CONTAINER,
    GENRE, ARTIST, ALBUM, TRACK, RADIO, CD_TRACK,
    SORTING, FLOW,
    PAGE_PREV, PAGE_NEXT,
    HIDDEN
}
