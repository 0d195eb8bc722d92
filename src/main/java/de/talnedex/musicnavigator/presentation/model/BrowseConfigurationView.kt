package de.talnedex.musicnavigator.presentation.model

/**
 * How a browse list is shown: list or grid, fullscreen or half width, and the grid tile size.
 */
data class BrowseConfigurationView(
    val mode: BrowseModeView,
    val fullScreen: Boolean,
    val gridSize: BrowseGridSizeView
)
