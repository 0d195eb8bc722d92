package de.talnedex.musicnavigator.presentation.model

/**
 * Browse lists are shown as a list or as a grid; constant names match BrowseMode.
 */
enum class BrowseModeView { LIST, GRID }
