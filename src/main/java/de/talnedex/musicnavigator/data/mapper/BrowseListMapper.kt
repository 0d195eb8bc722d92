package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.domain.model.AirableTag
import de.talnedex.musicnavigator.domain.model.BrowseList

/**
 * Converts browse lists both ways. The name of the entity is the title of the domain list, and a
 * list that makes the browse forget its remembered path is an invalid one. The UPnP update id and
 * the cache flags stay in the data layer.
 */
object BrowseListMapper {
    /**
     * A null tag list becomes empty, while null info stays null. valueOf throws when a tag name is
     * missing from AirableTag. The action at the end becomes the list's context action.
     */
    fun mapFromEntity(entity: BrowseListEntity) = BrowseList(
        path = entity.path,
        title = entity.name,
        size = entity.size,
        detail = entity.detail,
        albumArtUrlSmall = entity.albumArtUrlSmall,
        albumArtUrlMedium = entity.albumArtUrlMedium,
        albumArtUrlLarge = entity.albumArtUrlLarge,
        contextAction = entity.actionAtEnd?.let { ContextMenuMapper.mapFromActionEntity(it) },
        hasContextMenu = entity.hasContextMenu,
        info = entity.info?.map { BrowseRowMapper.mapRowInfoFromEntity(it) },
        tags = entity.tags?.map { AirableTag.valueOf(it.name) } ?: emptyList(),
        invalid = entity.resetBrowsePath
    )

    /**
     * Tags always leave as a non-null list, so a list read with null tags comes back with an empty
     * one. valueOf throws for a tag name unknown to AirableTagEntity.
     */
    fun mapToEntity(list: BrowseList) = BrowseListEntity(
        path = list.path,
        name = list.title,
        size = list.size,
        detail = list.detail,
        albumArtUrlSmall = list.albumArtUrlSmall,
        albumArtUrlMedium = list.albumArtUrlMedium,
        albumArtUrlLarge = list.albumArtUrlLarge,
        actionAtEnd = list.contextAction?.let { ContextMenuMapper.mapToActionEntity(it) },
        hasContextMenu = list.hasContextMenu,
        info = list.info?.map { BrowseRowMapper.mapRowInfoToEntity(it) },
        tags = list.tags.map { AirableTagEntity.valueOf(it.name) },
        resetBrowsePath = list.invalid
    )

    /**
     * The row that stands for the list itself, e.g. an album in the context menu of its list.
     */
    fun mapToRowEntity(list: BrowseListEntity) = BrowseRowEntity(
        path = list.path,
        index = 0,
        type = BrowseRowEntityType.CONTAINER,
        name = list.name,
        detail1 = list.detail,
        albumArtUrlSmall = list.albumArtUrlSmall,
        albumArtUrlMedium = list.albumArtUrlMedium,
        albumArtUrlLarge = list.albumArtUrlLarge,
        hasContextMenu = list.hasContextMenu,
        info = list.info,
        tags = list.tags ?: emptyList()
    )
}
