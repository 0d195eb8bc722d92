package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextMenu

import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the browse lists and the play queue share: reading rows, selecting one, and the context
 * menu of a row with its actions.
 */
interface BaseBrowseRepository {
    /**
     * Request the rows of a list from one index to another.
     * @param list The list to read the rows from.
     * @param fromIndex The index of the first row.
     * @param toIndex The index of the last row.
     */
    fun getBrowseRows(list: BrowseList, fromIndex: Int, toIndex: Int): Single<List<BrowseRow>>

    /**
     * Play or open the selected row.
     * @param selection The row and the list it was chosen in.
     */
    fun selectRow(selection: BrowseSelection): Completable

    /**
     * Request the context menu of the given row.
     * @param row The row to find the supported actions for.
     */
    fun getContextMenu(row: BrowseRow): Single<ContextMenu>

    /**
     * Run a context menu action.
     * @param action The action, with the user's input or choice as its value.
     */
    fun invokeContextAction(action: ContextAction): Single<ContextActionReply>
}
