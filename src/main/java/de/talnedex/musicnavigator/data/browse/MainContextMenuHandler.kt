/*
 * Combines the generic and queue context menus into one entry point for building and invoking row
 * and list actions. Both list builders put generic actions ahead of queue actions. The
 * queueEnabled flag changes only the enabled state of the queue actions. Invocation sends an
 * action to the first handler whose canHandleAction accepts it, generic before queue.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.domain.model.UnableToHandleActionException

import io.reactivex.Single

import javax.inject.Inject

class MainContextMenuHandler @Inject constructor(
    private val genericContextMenu: GenericContextMenu,
    private val queueContextMenu: QueueContextMenu
) {

    fun getRowActions(
        row: BrowseRowEntity,
        queueEnabled: Boolean = true
    ): List<ContextActionEntity> {
        val result = mutableListOf<ContextActionEntity>()
        result.addAll(genericContextMenu.getRowActions(row))
        // With queueEnabled false the queue actions still appear, but each copy has enabled =
        // false. Generic actions keep their own flag.
        result.addAll(queueContextMenu.getRowActions(row).map {
            it.copy(enabled = queueEnabled)
        })
        return result
    }

    fun getListActions(
        list: BrowseListEntity,
        rootRow: BrowseRowEntity,
        queueEnabled: Boolean = true
    ): List<ContextActionEntity> {
        val result = mutableListOf<ContextActionEntity>()
        result.addAll(genericContextMenu.getListActions(list, rootRow))
        // Same rule as for rows: queue actions are copied with the caller's enabled state, and
        // generic ones are left unchanged.
        result.addAll(queueContextMenu.getListActions(list, rootRow).map {
            it.copy(enabled = queueEnabled)
        })
        return result
    }

    fun invokeAction(
        action: ContextActionEntity,
        row: BrowseRowEntity? = null
    ): Single<ContextActionReplyEntity> {
        // If both handlers accept an id, the generic check runs first and wins. An action neither
        // accepts yields a Single that fails with UnableToHandleActionException instead of a
        // thrown exception.
        return when {
            genericContextMenu.canHandleAction(action) -> {
                genericContextMenu.invokeAction(action, row)
            }
            queueContextMenu.canHandleAction(action) -> {
                queueContextMenu.invokeAction(action, row)
            }
            else -> Single.error(UnableToHandleActionException())
        }
    }
}
