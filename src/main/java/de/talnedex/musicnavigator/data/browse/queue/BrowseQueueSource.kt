/*
 * Base class for the queue sources. A queue is read through getQueueList, and each subclass
 * supplies rows, context menus and selection through the remaining BrowseSource methods.
 */
package de.talnedex.musicnavigator.data.browse.queue

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * BrowseSource for queue content
 */
abstract class BrowseQueueSource : BrowseSource {
    /**
     * These overrides throw IllegalArgumentException as soon as they are called. They do not
     * return a failing Single or Flowable, so callers get the exception synchronously.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> =
        throw IllegalArgumentException("Don't required for BrowseQueueSources")

    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> =
        throw IllegalArgumentException("Use getQueueList for BrowseQueueSources")

    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> =
        throw IllegalArgumentException("Unable get listContextMenu for queue")

    /**
     * Takes the place of getRoot and getList as the way in for queue content.
     */
    abstract fun getQueueList(): Flowable<BrowseListEntity>
}
