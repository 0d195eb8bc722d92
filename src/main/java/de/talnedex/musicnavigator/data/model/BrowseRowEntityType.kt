/*
 * Enumerates the kinds of browse row, including sorting, paging and hidden entries, and groups
 * some of them as container types.
 */
package de.talnedex.musicnavigator.data.model

enum class BrowseRowEntityType {
    UNKNOWN,
    CONTAINER,
    ALBUM_CONTAINER,
    ARTIST_CONTAINER,
    FAVORITE_CONTAINER,
    FLOW_CONTAINER,
    MIX_CONTAINER,
    PLAYLIST_CONTAINER,
    TRACK_CONTAINER,
    GENRE, ARTIST, ALBUM,
    TRACK,
    RADIO,
    CD_TRACK,
    SORTING,
    FLOW,
    PAGE_PREV,
    PAGE_NEXT,
    HIDDEN;

    companion object {
        /**
         * Holds every *_CONTAINER constant plus GENRE, ARTIST and ALBUM; FLOW, TRACK, RADIO,
         * CD_TRACK, UNKNOWN, SORTING, HIDDEN and the paging kinds are left out.
         */
        val CONTAINER_TYPES: List<BrowseRowEntityType> = listOf(
            CONTAINER,
            ALBUM_CONTAINER, ARTIST_CONTAINER,
            FAVORITE_CONTAINER, FLOW_CONTAINER,
            MIX_CONTAINER, PLAYLIST_CONTAINER,
            TRACK_CONTAINER, GENRE, ARTIST, ALBUM
        )
    }
}
