/*
 * Builds context menus for UPnP browse rows, lists and queue entries, and runs the actions chosen
 * from them. Each menu method asks GetUpnpMenu for a domain menu and maps it to an entity. For
 * rows and lists it then puts the generic actions from MainContextMenuHandler ahead of the UPnP
 * ones. Actions go to MainContextMenuHandler first. Only when it fails with
 * UnableToHandleActionException are they routed to the UPnP use cases.
 */
package de.talnedex.musicnavigator.data.browse.upnp

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetUpnpMenu
import de.talnedex.musicnavigator.domain.model.UnableToHandleActionException

import io.reactivex.Single

import javax.inject.Inject

class UpnpContextMenu @Inject constructor(
    private val getMenu: GetUpnpMenu,
    private val addToPlaylist: AddToPlaylist,
    private val filter: UpnpFilter,
    private val rescan: UpnpRescan,
    private val mainContextMenuHandler: MainContextMenuHandler
) {

    fun getContextMenu(row: BrowseRowEntity, matchingSource: Boolean): Single<ContextMenuEntity> {
        return getMenu.getBrowse(BrowseRowMapper.mapFromEntity(row))
            .map { ContextMenuMapper.mapToEntity(it) }
            .map {
                // Generic row actions go first and the UPnP actions are appended after them; copy
                // keeps every other field of the mapped menu.
                val actions = mainContextMenuHandler.getRowActions(row, matchingSource).toMutableList()
                actions.addAll(it.actions)
                it.copy(actions = actions)
            }
    }

    fun getListContextMenu(list: BrowseListEntity, matchingSource: Boolean): Single<ContextMenuEntity> {
        // The list is turned into a row so that getList and getListActions can take it, while
        // getListActions also receives the list itself.
        val listRow = BrowseListMapper.mapToRowEntity(list)
        return getMenu.getList(BrowseRowMapper.mapFromEntity(listRow), list.hasContextMenu)
            .map { ContextMenuMapper.mapToEntity(it) }
            .map {
                if (list.path == "upnp:") {
                    // This is the main upnp menu; the generic list actions are not added here.
                    return@map it
                }
                val actions = mainContextMenuHandler.getListActions(list, listRow, matchingSource).toMutableList()
                actions.addAll(it.actions)
                it.copy(actions = actions)
            }
    }

    /**
     * Queue menus get only the UPnP actions; no generic actions are merged in.
     */
    fun getContextMenuForQueue(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return getMenu.getQueue(BrowseRowMapper.mapFromEntity(row))
            .map { ContextMenuMapper.mapToEntity(it) }
    }

    /**
     * Any failure other than UnableToHandleActionException is thrown again, so the returned Single
     * fails without trying the UPnP actions.
     */
    fun invokeContextAction(row: BrowseRowEntity?, action: ContextActionEntity): Single<ContextActionReplyEntity> =
        mainContextMenuHandler.invokeAction(action, row).onErrorResumeNext { error ->
            if (error !is UnableToHandleActionException) {
                throw error
            }
            // Dispatch uses the action id: any id in AddToPlaylist.SUPPORTED_ACTIONS goes to the
            // playlist use case. An id that matches no branch fails with NotImplementedError.
            when (action.id) {
                in AddToPlaylist.SUPPORTED_ACTIONS -> invokeAddAction(row, action)
                "upnp_filter" -> invokeFilterAction(action)
                "upnp_rescan" -> invokeRescanAction(action)
                else -> Single.error(NotImplementedError("Unknown context action ${action.id}"))
            }
        }

    private fun invokeAddAction(
        row: BrowseRowEntity?,
        action: ContextActionEntity
    ): Single<ContextActionReplyEntity> {
        // Adding to a playlist needs a row, so a null row makes the fallback fail with
        // IllegalArgumentException; filter and rescan do not use the row.
        if (row == null) {
            throw IllegalArgumentException("Can't invoke action ${action.id} with null row")
        }
        return addToPlaylist.execute(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
            .map { ContextMenuMapper.mapToActionReply(it) }
    }

    /**
     * Filter and rescan pass only the mapped action to their use case and map the result back into
     * a reply entity.
     */
    private fun invokeFilterAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        filter.execute(ContextMenuMapper.mapFromActionEntity(action)).map { ContextMenuMapper.mapToActionReply(it) }

    private fun invokeRescanAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        rescan.execute(ContextMenuMapper.mapFromActionEntity(action)).map { ContextMenuMapper.mapToActionReply(it) }
}
