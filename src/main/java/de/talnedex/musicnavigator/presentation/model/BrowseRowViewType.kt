package de.talnedex.musicnavigator.presentation.model

/**
 * Kind of a browse row; constant names match BrowseRowType.
 */
enum class BrowseRowViewType {
    UNKNOWN, CONTAINER, ALBUM_CONTAINER, ARTIST_CONTAINER, FAVORITE_CONTAINER,
    FLOW_CONTAINER, MIX_CONTAINER, PLAYLIST_CONTAINER,
    TRACK_CONTAINER,
    /**
     * GENRE, ARTIST and ALBUM open a further level like the containers; FLOW plays, while
     * FLOW_CONTAINER opens a level.
     */
    GENRE, ARTIST, ALBUM, TRACK, RADIO, CD_TRACK,
    SORTING, FLOW,
    PAGE_PREV, PAGE_NEXT,
    /**
     * UNKNOWN, SORTING and HIDDEN belong to none of the three lists below.
     */
    HIDDEN;

    companion object {
        /**
         * Rows that open a further browse level.
         */
        val CONTAINER_TYPES = listOf(
            CONTAINER,
            ALBUM_CONTAINER,
            ARTIST_CONTAINER,
            FAVORITE_CONTAINER,
            FLOW_CONTAINER,
            MIX_CONTAINER,
            PLAYLIST_CONTAINER,
            TRACK_CONTAINER,
            GENRE,
            ARTIST,
            ALBUM
        )

        /**
         * Rows that start playback when selected.
         */
        val PLAYABLE_TYPES = listOf(
            TRACK,
            RADIO,
            CD_TRACK,
            FLOW
        )

        /**
         * Rows that page the list back or forward instead of showing an item.
         */
        val SCROLL_TYPES = listOf(
            PAGE_PREV,
            PAGE_NEXT
        )
    }
}
