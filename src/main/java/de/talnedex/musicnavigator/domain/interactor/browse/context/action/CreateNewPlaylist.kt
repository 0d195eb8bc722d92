/*
 * Drives the two-step creation of a playlist from a context menu. getAction builds the menu entry.
 * execute is first called with no value and returns a name prompt. It is then called with the
 * entered name, which creates the playlist and closes the menu. A CANCEL action closes the menu at
 * either step without reaching the repository.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.interactor.browse.context.message.GetEnterNameMessage
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyInput
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository

import io.reactivex.Single

import javax.inject.Inject

class CreateNewPlaylist @Inject constructor(
    private val enterName: GetEnterNameMessage,
    private val playlistRepository: PlaylistRepository
) {

    companion object {
        const val ACTION_NEW = "new"
    }

    fun getAction(path: String) =
        ContextAction(ACTION_NEW, path, ContextActionType.INVOKE, "", ContextActionIcon.NEW_PLAYLIST)

    fun execute(action: ContextAction): Single<ContextActionReply> {
        return if (action.type == ContextActionType.CANCEL) {
            Single.just(ContextActionReplyClose())
        } else {
            // A null value marks the first step: nothing is created yet, and only the name prompt
            // for this path is built.
            if (action.value == null) {
                enterName.execute("new", action.path)
                    .map { ContextActionReplyInput(it) }
            } else {
                val playlistName = action.value

                // The close reply is emitted only after createPlaylist succeeds. Its result is
                // discarded, and an error ends the Single with that error.
                playlistRepository.createPlaylist(playlistName).flatMap {
                    Single.just(ContextActionReplyClose())
                }
            }
        }
    }
}
