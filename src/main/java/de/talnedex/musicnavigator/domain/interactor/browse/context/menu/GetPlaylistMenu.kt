/*
 * Builds an immediately emitted context menu for a playlist row with two actions, delete and
 * rename, each created from the row's path.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.RenamePlaylist
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextMenu
import io.reactivex.Single
import javax.inject.Inject

class GetPlaylistMenu @Inject constructor(
        private val renamePlaylist: RenamePlaylist,
        private val deletePlaylist: DeletePlaylist
) {

    /**
     * Entries keep this list order, delete first; both actions take only the row's path.
     */
    fun execute(row: BrowseRow)
        = Single.just(ContextMenu(row.path, row.name, row, listOf(
            deletePlaylist.getAction(row.path),
            renamePlaylist.getAction(row.path)
        )))

}
