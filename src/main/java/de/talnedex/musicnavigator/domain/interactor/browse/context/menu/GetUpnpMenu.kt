/*
 * Builds context menus for UPnP browsing rows, list views and queue entries, each emitted at once
 * as a Single. Browse and queue menus hold only the add-to-playlist action; list menus pick their
 * actions from the root row's path and a flag.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextMenu
import io.reactivex.Single
import javax.inject.Inject

class GetUpnpMenu @Inject constructor(
        private val addToPlaylist: AddToPlaylist,
        private val filter: UpnpFilter,
        private val rescan: UpnpRescan
) {

    fun getBrowse(row: BrowseRow) = Single.just(ContextMenu(row.path, row.name, row, listOf(
            addToPlaylist.getAction(row)
    )))

    /**
     * showAddActions defaults to true, so callers omitting it get the add action.
     */
    fun getList(rootRow: BrowseRow, showAddActions: Boolean = true)
        = Single.just(ContextMenu(rootRow.path, rootRow.name, rootRow, getListActions(rootRow, showAddActions)))

    private fun getListActions(rootRow: BrowseRow, showAddActions: Boolean): List<ContextAction> {
        // The root path "upnp:" gets rescan then filter, regardless of showAddActions; other paths
        // get filter plus add-to-playlist, or filter alone when showAddActions is false.
        return if (rootRow.path == "upnp:") {
            listOf(
                    rescan.getAction(rootRow),
                    filter.getAction(rootRow))

        } else if (showAddActions) {
            listOf(
                    filter.getAction(rootRow),
                    addToPlaylist.getAction(rootRow))

        } else {
            listOf(filter.getAction(rootRow))
        }
    }

    fun getQueue(row: BrowseRow) = Single.just(ContextMenu(row.path, row.name, row, listOf(
            addToPlaylist.getAction(row)
    )))

}
