/*
 * Builds and runs context menus for device browse rows and lists. Row menus join the generic row
 * actions with the favorites menu from the GetFavoriteMenu interactor. The root list menu uses
 * only the generic list actions. Generic actions are passed on to GenericContextMenu.
 * Device-specific actions are chosen by action id, and "removeFromFavorites" is the only id
 * handled.
 */
package de.talnedex.musicnavigator.data.browse.device

import de.talnedex.musicnavigator.data.browse.GenericContextMenu
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RemoveFromFavorites
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetFavoriteMenu
import io.reactivex.Single
import javax.inject.Inject

class DeviceBrowseContextMenu @Inject constructor(
    private val getFavoriteMenu: GetFavoriteMenu,
    private val removeFromFavorites: RemoveFromFavorites,
    private val genericContextMenu: GenericContextMenu,
) {

    fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        // The row is turned into its domain form for the interactor, and the reply is turned back
        // into an entity.
        return getFavoriteMenu.execute(BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToEntity(it) }
                .map {
                    // Generic row actions come first and the favorite menu's own actions are
                    // appended after them. The menu's other fields are kept through copy.
                    val actions: MutableList<ContextActionEntity> = genericContextMenu.getRowActions(row).toMutableList()
                    actions.addAll(it.actions)
                    it.copy(actions = actions)
                }
    }

    fun getRootContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        // The list is turned into a row entity so that its path and name can serve as the menu's
        // title fields and its subject row.
        val rowEntity = BrowseListMapper.mapToRowEntity(list)
        return Single.just(ContextMenuEntity(rowEntity.path, rowEntity.name, rowEntity, genericContextMenu.getListActions(list, rowEntity)))
    }

    /**
     * row is nullable and is passed through unchanged.
     */
    fun invokeGenericAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> {
        return genericContextMenu.invokeAction(action, row)
    }

    fun invokeContextAction(sourceId: Int, itemNumber: Int, action: ContextActionEntity): Single<ContextActionReplyEntity> {
        // Any id other than "removeFromFavorites" gives an error Single carrying
        // NotImplementedError rather than throwing.
        return when (action.id) {
            "removeFromFavorites" -> invokeRemoveAction(sourceId, itemNumber)
            else -> Single.error(NotImplementedError("Unknown context action ${action.id}"))
        }
    }

    /**
     * Removes the favorite at itemNumber for source sourceId, and the interactor's result is
     * mapped to an action reply.
     */
    private fun invokeRemoveAction(sourceId: Int,  itemNumber: Int) =
            removeFromFavorites.execute(sourceId, itemNumber)
                    .map { ContextMenuMapper.mapToActionReply(it) }

}
