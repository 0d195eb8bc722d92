/*
 * Renames a playlist across two calls of execute. With no value, it looks up the current name and
 * returns an input prompt prefilled with it. With a value, it renames the playlist and asks for
 * the rows to be reloaded. A CANCEL action closes the menu at either step. The playlist id is
 * always taken from the action path.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyInput
import de.talnedex.musicnavigator.domain.model.ContextActionReplyReloadRows
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

class RenamePlaylist @Inject constructor(
    private val translation: StringTranslation,
    private val enterName: GetEnterNameMessage,
    private val playlistRepository: PlaylistRepository
) {

    companion object {
        const val ACTION_RENAME = "renamePlaylist"
    }

    fun getAction(path: String) =
        ContextAction(
            ACTION_RENAME, path, ContextActionType.INVOKE, translation.get(StringTranslation.StringId.PLAYLIST_RENAME),
            ContextActionIcon.RENAME_PLAYLIST
        )

    fun execute(action: ContextAction): Single<ContextActionReply> {
        return if (action.type == ContextActionType.CANCEL) {
            Single.just(ContextActionReplyClose())
        } else {

            // The id is the part after the first colon; for example, path "playlists:42" gives
            // "42". A path without a colon is used whole.
            val playlistId = action.path.substringAfter(':')

            if (action.value == null) {
                // Only the first emitted playlist is used. If the source completes without
                // emitting one, toSingle fails with NoSuchElementException and no prompt is
                // produced.
                playlistRepository.getPlaylist(playlistId).firstElement().toSingle().flatMap {
                    enterName.execute(ACTION_RENAME, action.path, it.name, startWithName = true)
                }.map {
                    ContextActionReplyInput(it)
                }
            } else {

                val playlistName = action.value

                // The reload reply follows only after renamePlaylist completes, so reloaded rows
                // are read after the rename. A failed rename ends the Single with its error.
                playlistRepository.renamePlaylist(playlistId, playlistName).andThen(Single.just(ContextActionReplyReloadRows)).map {
                    ContextActionReplyReloadRows
                }
            }
        }
    }
}
