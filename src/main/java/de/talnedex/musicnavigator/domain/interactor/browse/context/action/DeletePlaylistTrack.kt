/*
 * Removes one track from a playlist using the same confirm-then-execute flow as playlist deletion.
 * getAction creates the menu entry with the track-removal label. getConfirmationReply asks for
 * confirmation, titled with the row name. execute deletes the track identified by playlist id and
 * track id. The repository is reached only from execute.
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

class DeletePlaylistTrack @Inject constructor(
    private val translation: StringTranslation,
    private val playlistRepository: PlaylistRepository
) {

    companion object {
        const val ACTION_DELETE = "deleteTrack"
    }

    fun getAction(path: String) =
        ContextAction(
            ACTION_DELETE, path, ContextActionType.INVOKE, translation.get(
                StringTranslation.StringId.PLAYLIST_TRACK_DELETE
            ), ContextActionIcon.REMOVE_FROM_PLAYLIST
        )

    fun execute(playlistId: String, trackId: String): Single<ContextActionReply> {

        // The close reply follows only after deleteTrack completes. A failed deletion ends the
        // Single with that error, so no close reply is emitted.
        return playlistRepository.deleteTrack(playlistId, trackId).andThen(Single.just(ContextActionReplyClose())).map { it }
    }

    fun getConfirmationReply(action: ContextAction, row: BrowseRow): Single<ContextActionReply> {

        return Single.just(
            ContextActionReplyConfirmation(
                ContextMessage(
                    path = action.path,
                    title = row.name,
                    text = translation.get(StringTranslation.StringId.PLAYLIST_TRACK_DELETE) + "?",
                    actions = listOf(
                        action.copy(value = "execute"),
                        ContextAction(ACTION_DELETE, action.path, ContextActionType.CANCEL, "")
                    )
                )
            )
        )
    }
}
