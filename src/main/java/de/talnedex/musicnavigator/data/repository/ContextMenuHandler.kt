/*
 * Offers actions for a row, or for a list together with its root row. It reports whether it claims
 * a given action and runs that action.
 */
package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import io.reactivex.Single

/**
 * One group of context actions (queue, playlists, favourites, ...) for rows and lists.
 */
interface ContextMenuHandler {
    fun getRowActions(row: BrowseRowEntity): List<ContextActionEntity>

    fun getListActions(list: BrowseListEntity, rootRow: BrowseRowEntity): List<ContextActionEntity>

    /**
     * canHandleAction, getRowActions and getListActions answer synchronously; only invokeAction is
     * asynchronous.
     */
    fun canHandleAction(action: ContextActionEntity): Boolean

    /**
     * The row is nullable, so an action may be invoked without one.
     */
    fun invokeAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity>
}
