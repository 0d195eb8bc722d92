package de.talnedex.musicnavigator.domain.model

/**
 * Target for local persistence.
 */
enum class BrowseConfigurationTarget {
    /**
     * GLOBAL is the shared setting, apart from the playlists and presets lists.
     */
    GLOBAL,
    PLAYLISTS,
    PRESETS
}
