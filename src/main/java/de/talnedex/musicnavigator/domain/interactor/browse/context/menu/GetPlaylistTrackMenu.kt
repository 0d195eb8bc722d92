/*
 * Builds an immediately emitted context menu for a playlist track whose only action is
 * DeletePlaylistTrack.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextMenu
import io.reactivex.Single
import javax.inject.Inject

class GetPlaylistTrackMenu @Inject constructor(
        private val deleteTrack: DeletePlaylistTrack
) {

    /**
     * The row's path is both the menu id and the delete action's key.
     */
    fun execute(row: BrowseRow)
        = Single.just(ContextMenu(row.path, row.name, row, listOf(
            deleteTrack.getAction(row.path)
        )))

}
