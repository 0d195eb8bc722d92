/*
 * Builds the menu for picking a playlist to add a row to. The first emission of the repository's
 * playlist stream becomes one "add" action per playlist, each carrying the playlist id as text,
 * behind a leading create-new-playlist action. The menu's id and title are derived from the row
 * and the caller's action id.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.model.Playlist
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.repository.StringTranslation.StringId
import io.reactivex.Single
import javax.inject.Inject

class GetSelectPlaylistMenu @Inject constructor(
        private val translation: StringTranslation,
        private val playlistRepository: PlaylistRepository
) {

    /**
     * An empty stream makes toSingle fail with NoSuchElementException; repository errors are
     * printed, then still passed on.
     */
    fun execute(actionId: String, row: BrowseRow) = playlistRepository.getAllPlaylists().firstElement()
            .map { playlists -> playlists.map { mapPlaylistToAction(row.path, it) } }
            .doOnError { it.printStackTrace() }
            .map { mutableListOf(getNewPlaylistAction("add_create_new", row)).apply {
                addAll(it)
            } }
            .map { ContextMenu("${row.path}:${actionId}",
                    "${ row.name } ${ translation.get(StringId.ADD_TO) }:", row, it) }
            .toSingle()

    private fun getNewPlaylistAction(actionId: String, row: BrowseRow): ContextAction {
        return ContextAction(actionId,
                row.path,
                ContextActionType.INVOKE,
                translation.get(StringId.CREATE_NEW_PLAYLIST),
                ContextActionIcon.NEW_PLAYLIST)
    }

    private fun mapPlaylistToAction(path: String, playlist: Playlist): ContextAction {
        return ContextAction(
                "add",
                path,
                ContextActionType.INVOKE,
                playlist.name,
                ContextActionIcon.ADD_TO_PLAYLIST,
                true,
                "${ playlist.id }")
    }

}
