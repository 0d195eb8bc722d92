/*
 * Copies a browse configuration between the stored entity and the domain model, one function per
 * direction. The fullScreen flag passes through unchanged, so the two enum pairs are the only
 * place where a mismatch can fail.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseConfigurationEntity
import de.talnedex.musicnavigator.data.model.BrowseGridSizeEntity
import de.talnedex.musicnavigator.data.model.BrowseModeEntity
import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseMode

/**
 * Converts the browse configuration both ways; mode and grid size map by name.
 */
object BrowseConfigurationMapper {
    /**
     * valueOf throws IllegalArgumentException when a constant name has no counterpart in the
     * target enum.
     */
    fun mapFromEntity(entity: BrowseConfigurationEntity) = BrowseConfiguration(
        mode = BrowseMode.valueOf(entity.mode.name),
        fullScreen = entity.fullScreen,
        gridSize = BrowseGridSize.valueOf(entity.gridSize.name)
    )

    /**
     * Mirror of mapFromEntity, so renaming a constant on one side only breaks both directions.
     */
    fun mapToEntity(configuration: BrowseConfiguration) = BrowseConfigurationEntity(
        mode = BrowseModeEntity.valueOf(configuration.mode.name),
        fullScreen = configuration.fullScreen,
        gridSize = BrowseGridSizeEntity.valueOf(configuration.gridSize.name)
    )
}
