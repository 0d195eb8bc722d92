/*
 * Lists the top-level sections the main view can switch between.
 */
package de.talnedex.musicnavigator.presentation.model

enum class MainState{
    SOURCES,
    BROWSE,
    FAVORITES,
    PLAYLISTS,
    SEARCH,
    SETTINGS,
    REMOTE
}
