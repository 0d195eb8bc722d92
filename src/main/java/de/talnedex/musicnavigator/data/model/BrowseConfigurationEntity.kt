/*
 * Browse display settings: list or grid mode, full screen, grid size.
 */
package de.talnedex.musicnavigator.data.model

data class BrowseConfigurationEntity(
    val mode: BrowseModeEntity,
    val fullScreen: Boolean,
    val gridSize: BrowseGridSizeEntity
)
