package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.domain.model.BrowseSelection

/**
 * Converts a selected row with its list both ways. The rows of an active filter are not part of
 * the entity.
 */
object BrowseSelectionMapper {
    /**
     * Row and list go through their own mappers, so an enum name unknown to the other side throws
     * here too.
     */
    fun mapFromEntity(entity: BrowseSelectionEntity) = BrowseSelection(
        row = BrowseRowMapper.mapFromEntity(entity.row),
        list = BrowseListMapper.mapFromEntity(entity.list),
        firstPlayable = entity.firstPlayable
    )

    /**
     * firstPlayable is copied as is in both directions.
     */
    fun mapToEntity(selection: BrowseSelection) = BrowseSelectionEntity(
        row = BrowseRowMapper.mapToEntity(selection.row),
        list = BrowseListMapper.mapToEntity(selection.list),
        firstPlayable = selection.firstPlayable
    )
}
