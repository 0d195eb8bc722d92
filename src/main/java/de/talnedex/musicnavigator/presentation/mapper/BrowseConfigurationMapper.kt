/*
 * Both directions copy the full-screen flag unchanged, so a configuration mapped to the view and
 * back keeps its mode, grid size and full-screen setting as long as each enum pair shares its
 * constant names.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseMode
import de.talnedex.musicnavigator.presentation.model.BrowseConfigurationView
import de.talnedex.musicnavigator.presentation.model.BrowseGridSizeView
import de.talnedex.musicnavigator.presentation.model.BrowseModeView

/**
 * Converts the browse configuration both ways; mode and grid size map by constant name.
 */
object BrowseConfigurationMapper {

    /**
     * valueOf throws IllegalArgumentException when the view enum has no constant of the domain
     * name, so a constant added on one side only fails here at runtime.
     */
    fun mapToView(configuration: BrowseConfiguration): BrowseConfigurationView {
        return BrowseConfigurationView(
            mode = BrowseModeView.valueOf(configuration.mode.name),
            fullScreen = configuration.fullScreen,
            gridSize = BrowseGridSizeView.valueOf(configuration.gridSize.name)
        )
    }

    /**
     * This is the same lookup in reverse; a view constant missing from the domain enums throws
     * here.
     */
    fun mapFromView(configuration: BrowseConfigurationView): BrowseConfiguration {
        return BrowseConfiguration(
            mode = BrowseMode.valueOf(configuration.mode.name),
            fullScreen = configuration.fullScreen,
            gridSize = BrowseGridSize.valueOf(configuration.gridSize.name)
        )
    }
}
