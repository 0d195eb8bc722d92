/*
 * Bundles browse mode, full-screen flag and grid size into one value-compared setting.
 */
package de.talnedex.musicnavigator.domain.model

data class BrowseConfiguration(val mode: BrowseMode, val fullScreen: Boolean, val gridSize: BrowseGridSize)
