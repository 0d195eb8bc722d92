/*
 * Offers "add to queue" and "add to queue next" context actions for browse rows and lists, and
 * runs them when they are chosen. getRowActions and getListActions build the actions from
 * AddToQueue and AddToQueueNext and tag each id with the "queue" prefix, so that canHandleAction
 * can later claim them. Both return no actions while PreloadQueue is executing. invokeAction drops
 * the prefix and dispatches on the rest: an action without a value yields a progress reply, while
 * an action carrying a value executes the queueing.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.repository.ContextMenuHandler
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueue
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToQueueNext
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue

import io.reactivex.Single

import javax.inject.Inject

/**
 * Provides context menu for queuing elements from a browse list.
 */
class QueueContextMenu @Inject constructor(
    private val addToQueue: AddToQueue,
    private val addToQueueNext: AddToQueueNext,
    private val preloadQueue: PreloadQueue,
): ContextMenuHandler {

    companion object {
        /**
         * Joined to action ids by a colon; canHandleAction and invokeAction split on the first
         * colon to recognise and dispatch them.
         */
        const val PREFIX = "queue"
    }

    override fun getRowActions(row: BrowseRowEntity): List<ContextActionEntity> {
        // Rows that fail the type, disabled or path checks get no actions, and PreloadQueue is not
        // consulted for them.
        return if (rowHasQueueActions(row)) {
            if (preloadQueue.isExecuting()) {
                emptyList() // No queue actions while the queue is being preloaded
            }
            else {
                // Both actions are built from the same mapped row, and each id is prefixed, e.g.
                // "addToQueue" becomes "queue:addToQueue", before mapping to an entity.
                listOf(
                    addToQueue.getAction(BrowseRowMapper.mapFromEntity(row)),
                    addToQueueNext.getAction(BrowseRowMapper.mapFromEntity(row))
                )
                    .map { it.copy(id = "$PREFIX:${it.id}") }
                    .map { ContextMenuMapper.mapToActionEntity(it) }
            }
        }
        else {
            emptyList()
        }
    }

    /**
     * The list only decides whether the actions appear; the actions themselves are built from
     * rootRow, which is what gets queued.
     */
    override fun getListActions(list: BrowseListEntity, rootRow: BrowseRowEntity): List<ContextActionEntity> {
        return if (listHasQueueActions(list)) {
            if (preloadQueue.isExecuting()) {
                emptyList() // No queue actions while the queue is being preloaded
            }
            else {
                // Same prefixing as for rows, so list actions are routed back through invokeAction
                // identically.
                listOf(
                    addToQueue.getAction(BrowseRowMapper.mapFromEntity(rootRow)),
                    addToQueueNext.getAction(BrowseRowMapper.mapFromEntity(rootRow))
                )
                    .map { it.copy(id = "$PREFIX:${it.id}") }
                    .map { ContextMenuMapper.mapToActionEntity(it) }
            }
        }
        else {
            emptyList()
        }
    }

    override fun canHandleAction(action: ContextActionEntity): Boolean {
        // An id without a colon is compared whole, so only an id exactly "queue" or one starting
        // with "queue:" is claimed.
        return action.id.substringBefore(':') == PREFIX
    }

    override fun invokeAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> {
        // Takes the text after the first colon, e.g. "queue:addToQueueNext" gives
        // "addToQueueNext". Unknown ids come back as an error Single, whereas a null row for a
        // known id throws synchronously from the helpers.
        return when (action.id.substringAfter(':')) {
            "addToQueue" -> invokeAddToQueue(row, action)
            "addToQueueNext" -> invokeAddToQueueNext(row, action)
            else -> Single.error(NotImplementedError("Unknown context action ${action.id}"))
        }
    }

    /**
     * Only enabled TRACK rows qualify, and any row whose path contains "airable.radio" or "feed"
     * anywhere is excluded.
     */
    private fun rowHasQueueActions(row: BrowseRowEntity) =
        row.type == BrowseRowEntityType.TRACK
                && !row.disabled
                && !row.path.contains("airable.radio".toRegex())
                && !row.path.contains("feed".toRegex())

    /**
     * Lists need hasContextMenu and only the "airable.radio" exclusion; unlike rows, no "feed"
     * check applies.
     */
    private fun listHasQueueActions(list: BrowseListEntity) =
        list.hasContextMenu && !list.path.contains("airable.radio".toRegex())

    private fun invokeAddToQueue(row: BrowseRowEntity?, action: ContextActionEntity): Single<ContextActionReplyEntity> {
        if (row == null) throw IllegalArgumentException("Cannot perform action ${action.id} for nullable row.")
        // A null or empty value means the action has not been answered yet, so getProgressReply is
        // returned; a non-empty value runs execute.
        return if (action.value?.isNotEmpty() != true) {
            addToQueue.getProgressReply(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        }
        else {
            addToQueue.execute(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        }
    }

    /**
     * Mirrors invokeAddToQueue, using AddToQueueNext for both the progress reply and the
     * execution.
     */
    private fun invokeAddToQueueNext(row: BrowseRowEntity?, action: ContextActionEntity): Single<ContextActionReplyEntity> {
        if (row == null) throw IllegalArgumentException("Cannot perform action ${action.id} for nullable row.")
        return if (action.value?.isNotEmpty() != true) {
            addToQueueNext.getProgressReply(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        }
        else {
            addToQueueNext.execute(ContextMenuMapper.mapFromActionEntity(action), BrowseRowMapper.mapFromEntity(row))
                .map { ContextMenuMapper.mapToActionReply(it) }
        }
    }
}
