package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.interactor.browse.PreloadPlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.menu.GetSelectPlaylistMenu
import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyCompleted
import de.talnedex.musicnavigator.domain.model.ContextActionReplyInput
import de.talnedex.musicnavigator.domain.model.ContextActionReplyProgress
import de.talnedex.musicnavigator.domain.model.ContextActionReplyUpdateContextMenu
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMessage
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

/**
 * Adds a row to a playlist in steps: the action opens the menu of playlists, a playlist from it
 * (or a new one, after its name was entered) starts a progress message, and the progress message
 * runs the addition.
 */
class AddToPlaylist @Inject internal constructor(
    private val translation: StringTranslation,
    private val selectPlaylistMenu: GetSelectPlaylistMenu,
    private val enterName: GetEnterNameMessage,
    private val playlistRepository: PlaylistRepository,
    private val preloadPlaylist: PreloadPlaylist
) : StaticContextAction {

    companion object {
        /**
         * Also the id of the playlist menu, passed to selectPlaylistMenu.
         */
        const val ACTION = "add_to_playlist"
        // Ids of the actions of the playlist menu, see GetSelectPlaylistMenu.
        const val ACTION_ADD = "add"
        const val ACTION_CREATE_NEW = "add_create_new"
        // The action of the progress message, with the playlist id as value.
        const val ACTION_EXECUTE = "add_execute"

        /**
         * The ids execute answers; any other id gets NotImplementedError.
         */
        val SUPPORTED_ACTIONS = listOf(ACTION, ACTION_ADD, ACTION_CREATE_NEW, ACTION_EXECUTE)
    }

    override fun getAction(row: BrowseRow) = ContextAction(
        ACTION, row.path, ContextActionType.INVOKE, translation.get(StringTranslation.StringId.ADD_TO_PLAYLIST),
        ContextActionIcon.ADD_TO_PLAYLIST
    )

    /**
     * Every step needs the row, so a null row fails at once.
     */
    override fun execute(action: ContextAction, row: BrowseRow?): Single<ContextActionReply> {
        if (row == null) {
            return Single.error(IllegalArgumentException("Cannot add to a playlist without a row"))
        }
        return when (action.id) {
            ACTION -> selectPlaylistMenu.execute(ACTION, row).map { ContextActionReplyUpdateContextMenu(it) }
            // The chosen menu action carries the playlist id as value and its name as name; a null
            // value throws.
            ACTION_ADD -> Single.just(getProgressReply(action, row, action.value!!, action.name))
            ACTION_CREATE_NEW -> createPlaylist(action, row)
            // The value is the playlist id set by getProgressReply; a value that is no number
            // fails toLong. The action's name is the playlist name for the completed message.
            ACTION_EXECUTE -> preloadPlaylist.preloadToPlaylist(action.value!!.toLong(), row)
                .andThen(Single.just(ContextActionReplyCompleted(translation.get(StringTranslation.StringId.ADDED_TO_PLAYLIST, action.name))))
            else -> Single.error(NotImplementedError("Unknown context action ${action.id}"))
        }
    }

    /**
     * Without a value the name of the new playlist is asked for; with one the playlist is created
     * and the row added to it.
     */
    private fun createPlaylist(action: ContextAction, row: BrowseRow): Single<ContextActionReply> =
        when {
            // Cancel is checked first, so a cancelled input closes even when it has a value.
            action.type == ContextActionType.CANCEL -> Single.just(ContextActionReplyClose())
            // No value means no name was entered yet; the input message is built for
            // ACTION_CREATE_NEW.
            action.value == null -> enterName.execute(ACTION_CREATE_NEW, action.path).map { ContextActionReplyInput(it) }
            else -> playlistRepository.createPlaylist(action.value)
                .map { playlistId -> getProgressReply(action, row, "$playlistId", action.value) }
        }

    /** The action of the message carries the playlist's name, for the message that ends it. */
    private fun getProgressReply(action: ContextAction, row: BrowseRow, playlistId: String, playlistName: String): ContextActionReply =
        ContextActionReplyProgress(
            ContextMessage(
                path = action.path,
                title = row.name,
                text = translation.get(StringTranslation.StringId.ADDING_TO_PLAYLIST, playlistName),
                actions = listOf(ContextAction(ACTION_EXECUTE, action.path, ContextActionType.INVOKE, playlistName, value = playlistId))
            )
        )
}
