/*
 * Builds context menus for browse rows, whole lists and queue entries, and runs their actions.
 * Each menu starts as a domain ContextMenu with no actions, is mapped to its entity form inside a
 * Single, and for rows and lists then gets the handler's actions. Invoking an action goes straight
 * to the same handler.
 */
package de.talnedex.musicnavigator.data.browse.usb

import de.talnedex.musicnavigator.data.browse.GenericContextMenu
import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.model.ContextMenu

import io.reactivex.Single

import javax.inject.Inject

class MainUsbContextMenu @Inject constructor(
    private val genericContextMenu: GenericContextMenu,
    /** Supplies and runs the actions that are not generic. */
    private val mainContextMenuHandler: MainContextMenuHandler
) {

    /**
     * The handler's row actions are placed before any actions the mapped entity already carries.
     * The menu built here starts with an empty list, so normally only the handler's actions
     * remain.
     */
    fun getContextMenu(row: BrowseRowEntity, matchingSource: Boolean): Single<ContextMenuEntity> = Single.just(ContextMenu(
        row.path, row.name, row.let { BrowseRowMapper.mapFromEntity(it) }, emptyList()
    )).map { ContextMenuMapper.mapToEntity(it) }
        .map { it.copy(actions = mainContextMenuHandler.getRowActions(row, matchingSource).plus(it.actions)) }

    fun getListContextMenu(list: BrowseListEntity, matchingSource: Boolean): Single<ContextMenuEntity> {
        // The list is turned into a row entity to supply the path, name and row of the menu. The
        // handler still gets the original list as well.
        val entity = list.let { BrowseListMapper.mapToRowEntity(it) }
        return Single.just(ContextMenu(
            entity.path, entity.name, entity.let { BrowseRowMapper.mapFromEntity(it) }, emptyList()
        )).map { ContextMenuMapper.mapToEntity(it) }
            .map { it.copy(actions = mainContextMenuHandler
                .getListActions(list, entity, matchingSource).plus(it.actions)) }
    }

    /** Menu for queue entries, without any row or list actions. */
    fun getContextMenuForQueue(row: BrowseRowEntity): Single<ContextMenuEntity> = Single.just(ContextMenu(
        row.path, row.name, row.let { BrowseRowMapper.mapFromEntity(it) }, emptyList()
    )).map { ContextMenuMapper.mapToEntity(it) }

    /**
     * The row may be null and is passed on unchanged. The handler takes the action first and the
     * row second.
     */
    fun invokeContextAction(row: BrowseRowEntity?, action: ContextActionEntity): Single<ContextActionReplyEntity> =
        mainContextMenuHandler.invokeAction(action, row)
}
