/*
 * Builds context menus for playlist rows, playlist lists and the root list, and runs the actions
 * chosen from them. Each menu starts with the generic actions from MainContextMenuHandler,
 * followed by the playlist or track actions from the domain use cases, converted between data and
 * domain models by the mappers. Action invocation also goes to MainContextMenuHandler first, and
 * only actions it rejects with UnableToHandleActionException are routed here by action id.
 * Deleting a playlist or a track takes two calls: one without a value returns a confirmation
 * reply, and a later one with a value performs the deletion.
 */
package de.talnedex.musicnavigator.data.browse.playlist

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCloseEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextActionTypeEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.CreateNewPlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistMenu
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetPlaylistTrackMenu
import de.talnedex.musicnavigator.domain.model.UnableToHandleActionException

import io.reactivex.Single

import javax.inject.Inject

class PlaylistContextMenu  @Inject constructor (
    private val getPlaylistMenu: GetPlaylistMenu,
    private val getTrackMenu: GetPlaylistTrackMenu,
    private val createNewPlaylist: CreateNewPlaylist,
    private val deletePlaylist: DeletePlaylist,
    private val renamePlaylist: RenamePlaylist,
    private val deleteTrack: DeletePlaylistTrack,
    private val mainContextMenuHandler: MainContextMenuHandler
) {
    // A path containing '/' points at a track inside a playlist
    fun getContextMenu(row: BrowseRowEntity, matchingSource: Boolean): Single<ContextMenuEntity> =
        (if (row.path.contains('/')) {
             getTrackMenu.execute(BrowseRowMapper.mapFromEntity(row)).map { ContextMenuMapper.mapToEntity(it) }
        } else {
            getPlaylistMenu.execute(BrowseRowMapper.mapFromEntity(row)).map { ContextMenuMapper.mapToEntity(it) }
        }).map {
            // The shared row actions are placed before the playlist-specific ones. copy keeps the
            // path, name and row that the use case returned and replaces only the action list.
            val newActions = mainContextMenuHandler.getRowActions(row, matchingSource).toMutableList()
            newActions.addAll(it.actions)
            it.copy(actions = newActions)
        }

    fun getListContextMenu(list: BrowseListEntity, matchingSource: Boolean): Single<ContextMenuEntity> {
        // The list is turned into a row, so the same playlist menu use case that serves single
        // rows can be used here.
        val row = BrowseListMapper.mapToRowEntity(list)
        return getPlaylistMenu.execute(BrowseRowMapper.mapFromEntity(row))
            .map { ContextMenuMapper.mapToEntity(it) }
            .map {
                val actions = mainContextMenuHandler.getListActions(list, row, matchingSource).toMutableList()
                actions.addAll(it.actions)
                it.copy(actions = actions)
            }
    }

    fun getRootContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        val listRow = BrowseListMapper.mapToRowEntity(list)
        // The menu is built immediately, without a use case call, and holds only the generic list
        // actions. The list's own path and name become the menu's path and title.
        return Single.just(ContextMenuEntity(listRow.path, listRow.name, listRow, mainContextMenuHandler.getListActions(list, listRow)))
    }

    fun invokeContextAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> =
        mainContextMenuHandler.invokeAction(action, row).onErrorResumeNext {
            when (it) {
                is UnableToHandleActionException -> when (action.id) {
                    "new" -> invokeCreateNewPlaylistAction(action)
                    "deletePlaylist" -> invokeDeletePlaylistAction(action, row)
                    "renamePlaylist" -> invokeRenamePlaylistAction(action)
                    "deleteTrack" -> invokeDeleteTrackAction(action, row)
                    else -> Single.error(NotImplementedError("Unknown context action ${action.id}"))
                }
                else -> throw it
            }
        }

    private fun invokeCreateNewPlaylistAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        createNewPlaylist.execute(ContextMenuMapper.mapFromActionEntity(action)).map {
            ContextMenuMapper.mapToActionReply(it)
        }

    private fun invokeDeletePlaylistAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> {
        // A null row throws IllegalArgumentException before any use case runs.
        require(row != null) { "Can't perform action ${action.id} for null row" }

        // Cancelling only closes the dialog, so nothing is deleted.
        if (action.type == ContextActionTypeEntity.CANCEL) {
            return Single.just(ContextActionReplyCloseEntity())
        }

        // "playlist:abc" becomes "abc". A path without that prefix is passed on unchanged.
        val playlistId = action.path.removePrefix("playlist:")

        // An empty or null value means the user has not confirmed yet, so a confirmation reply is
        // returned instead of deleting.
        return if (action.value.isNullOrEmpty()) {
            return deletePlaylist.getConfirmationReply(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        } else {
            deletePlaylist.execute(playlistId).map { ContextMenuMapper.mapToActionReply(it) }
        }
    }

    /**
     * Renaming needs no row and has no cancel or confirmation step here; the whole action is
     * handed to the use case.
     */
    private fun invokeRenamePlaylistAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        renamePlaylist.execute(ContextMenuMapper.mapFromActionEntity(action)).map {
            ContextMenuMapper.mapToActionReply(it)
        }

    private fun invokeDeleteTrackAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> {
        require(row != null) { "Can't perform action ${action.id} for null row" }

        if (action.type == ContextActionTypeEntity.CANCEL) {
            return Single.just(ContextActionReplyCloseEntity())
        }

        val trackPath = action.path.removePrefix("playlist:")
        // "playlist:p1/t7" gives playlistId "p1" and trackId "t7". If the path has no '/', both
        // ids equal the whole path after the prefix.
        val playlistId = trackPath.substringBefore('/')
        val trackId = trackPath.substringAfter('/')

        // The same confirm-then-execute pattern as playlist deletion: an empty value produces the
        // confirmation reply, and a value triggers the deletion.
        return if (action.value.isNullOrEmpty()) {
            return deleteTrack.getConfirmationReply(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        } else {
            deleteTrack.execute(playlistId, trackId).map { ContextMenuMapper.mapToActionReply(it) }
        }
    }
}
