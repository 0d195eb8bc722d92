/*
 * Deletes a playlist through a confirm-then-execute flow. getAction offers a labelled menu entry.
 * getConfirmationReply turns that entry into a question naming the row, with a confirm and a
 * cancel choice. execute removes the playlist by id. Only execute reaches the repository; the
 * other two methods build replies from translated strings.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionReplyConfirmation
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMessage
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

class DeletePlaylist @Inject constructor(
    private val translation: StringTranslation,
    private val playlistRepository: PlaylistRepository
) {

    companion object {
        const val ACTION_DELETE = "deletePlaylist"
    }

    fun getAction(path: String) =
        ContextAction(ACTION_DELETE, path, ContextActionType.INVOKE, translation.get(StringTranslation.StringId.PLAYLIST_DELETE), ContextActionIcon.DELETE_PLAYLIST)

    fun execute(playlistId: String): Single<ContextActionReply> {

        // The close reply is emitted only after the deletion completes, and a failed deletion ends
        // the Single with that error.
        return playlistRepository.deletePlaylist(playlistId).andThen(Single.just(ContextActionReplyClose(true)))
    }

    /**
     * Builds the question with the row name as title and the delete label followed by a question
     * mark as text. The reply is emitted at once and cannot fail.
     */
    fun getConfirmationReply(action: ContextAction, row: BrowseRow): Single<ContextActionReply> {

        return Single.just(
            ContextActionReplyConfirmation(
                ContextMessage(
                    path = action.path,
                    title = row.name,
                    text = translation.get(StringTranslation.StringId.PLAYLIST_DELETE) + "?",
                    actions = listOf(
                        action.copy(value = "execute"),
                        ContextAction(ACTION_DELETE, action.path, ContextActionType.CANCEL, "")
                    )
                )
            )
        )
    }
}
