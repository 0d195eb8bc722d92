/*
 * Moves a browse list's header between layers in both directions, handing nested parts to the
 * other mappers: the context action to ContextMenuMapper and the info entries to BrowseRowMapper,
 * while tags convert by constant name.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.AirableTag
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseListView

/**
 * Converts browse list headers between the domain and the view, field by field.
 */
object BrowseListMapper {

    /**
     * A missing context action or missing info stays null rather than becoming empty; tags are
     * never null here, and an empty tag list maps to an empty one. A tag name the view enum lacks
     * throws IllegalArgumentException.
     */
    fun mapToView(list: BrowseList): BrowseListView {
        return BrowseListView(
            path = list.path,
            title = list.title,
            size = list.size,
            detail = list.detail,
            albumArtUrlSmall = list.albumArtUrlSmall,
            albumArtUrlMedium = list.albumArtUrlMedium,
            albumArtUrlLarge = list.albumArtUrlLarge,
            contextActionView = list.contextAction?.let { ContextMenuMapper.mapActionToView(it) },
            hasContextMenu = list.hasContextMenu,
            info = list.info?.map { BrowseRowMapper.mapRowInfoToView(it) },
            tags = list.tags.map { AirableTagView.valueOf(it.name) },
            invalid = list.invalid
        )
    }

    /**
     * The only renamed field is contextActionView, which feeds the domain's contextAction; nulls
     * and tag lookups behave as in mapToView.
     */
    fun mapFromView(list: BrowseListView): BrowseList {
        return BrowseList(
            path = list.path,
            title = list.title,
            size = list.size,
            detail = list.detail,
            albumArtUrlSmall = list.albumArtUrlSmall,
            albumArtUrlMedium = list.albumArtUrlMedium,
            albumArtUrlLarge = list.albumArtUrlLarge,
            contextAction = list.contextActionView?.let { ContextMenuMapper.mapFromActionView(it) },
            hasContextMenu = list.hasContextMenu,
            info = list.info?.map { BrowseRowMapper.mapRowInfoFromView(it) },
            tags = list.tags.map { AirableTag.valueOf(it.name) },
            invalid = list.invalid
        )
    }
}
