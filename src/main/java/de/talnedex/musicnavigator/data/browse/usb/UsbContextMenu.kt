/*
 * Builds the context menu for a whole list straight as an entity, with the generic list actions.
 * Running an action is handed to the same generic menu.
 */
package de.talnedex.musicnavigator.data.browse.usb

import de.talnedex.musicnavigator.data.browse.GenericContextMenu
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity

import io.reactivex.Single

import javax.inject.Inject

class UsbContextMenu @Inject constructor(
    private val genericContextMenu: GenericContextMenu
) {

    /**
     * The list is mapped to a row entity that gives the menu's path, name and row. The generic
     * actions are computed from both the list and that entity.
     */
    fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        val entity = list.let { BrowseListMapper.mapToRowEntity(it) }
        return Single.just(ContextMenuEntity(
            entity.path, entity.name, entity,
            genericContextMenu.getListActions(list, entity)
        ))
    }

    /**
     * The row may be null and is passed through as given.
     */
    fun invokeGenericAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> =
        genericContextMenu.invokeAction(action, row)
}
