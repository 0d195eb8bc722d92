package de.talnedex.musicnavigator.presentation.model

/**
 * Load state of a chunk of browse rows; constant names match BrowseLoadState.
 */
enum class BrowseLoadStateView { LOADING, READY, COMPLETED, WINDOW_COMPLETED }
