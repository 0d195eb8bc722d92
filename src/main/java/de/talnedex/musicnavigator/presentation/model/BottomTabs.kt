package de.talnedex.musicnavigator.presentation.model

/**
 * Items of the bottom navigation bar.
 */
enum class BottomTabs {
    /**
     * Declaration order fixes each tab's ordinal and its position in values().
     */
    SOURCES,
    FAVORITES,
    PLAYLISTS,
    SEARCH,
    SETTINGS,
    REMOTE
}
