/*
 * Serves the play queue through the browse repository interface. The local player's queue type
 * picks a browse queue source, and the mappers convert between domain and entity models. The list
 * stream follows type changes, while each single call reads the current type once. Removal, moves
 * and errors go straight to the local player.
 */
package de.talnedex.musicnavigator.data.queue

import de.talnedex.musicnavigator.data.browse.queue.AirableQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.BrowseQueueSource
import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.MainUsbQueueBrowseSource
import de.talnedex.musicnavigator.data.browse.queue.UpnpQueueBrowseSource
import de.talnedex.musicnavigator.data.mapper.BrowseListMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.ContextMenuMapper
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The play queue as a browse list. Which queue is shown follows the queue type of the local
 * player: the queues of Airable services, UPnP servers and USB storage are the local player's,
 * every other one is the device's own list.
 */
class MainBrowseQueueRepositoryImpl(
    private val localPlayer: LocalPlayer,
    private val deviceQueueBrowseSource: DeviceQueueBrowseSource,
    private val airableQueueBrowseSource: AirableQueueBrowseSource,
    private val upnpQueueBrowseSource: UpnpQueueBrowseSource,
    private val usbQueueBrowseSource: MainUsbQueueBrowseSource
) : BrowseQueueRepository {

    /**
     * Cases are checked top to bottom, so membership in the Airable set wins over the UPNP and USB
     * cases. A type matching none of them falls to the device source.
     */
    private fun sourceFor(queueType: QueueType): BrowseQueueSource = when (queueType) {
        in AirableQueueBrowseSource.AIRABLE_QUEUE_TYPES -> airableQueueBrowseSource
        QueueType.UPNP -> upnpQueueBrowseSource
        QueueType.USB -> usbQueueBrowseSource
        else -> deviceQueueBrowseSource
    }

    /**
     * Only the first emitted queue type is used; if the stream completes empty, the Single fails
     * with NoSuchElementException.
     */
    private fun currentSource(): Single<BrowseQueueSource> =
        localPlayer.getQueueType().firstOrError().map { sourceFor(it) }

    /**
     * distinctUntilChanged avoids resubscribing the same source, and switchMap drops the old
     * source's list stream on a type change, so no stale list follows the switch.
     */
    override fun browsePlayQueue(): Flowable<BrowseList> =
        localPlayer.getQueueType()
            .distinctUntilChanged()
            .switchMap { sourceFor(it).getQueueList() }
            .map { BrowseListMapper.mapFromEntity(it) }

    override fun getBrowseRows(list: BrowseList, fromIndex: Int, toIndex: Int): Single<List<BrowseRow>> =
        currentSource()
            .flatMap { it.getRows(BrowseListMapper.mapToEntity(list), fromIndex, toIndex) }
            .map { rows -> rows.map { BrowseRowMapper.mapFromEntity(it) } }

    override fun selectRow(selection: BrowseSelection): Completable =
        currentSource().flatMapCompletable { it.selectRow(BrowseSelectionMapper.mapToEntity(selection)) }

    override fun getContextMenu(row: BrowseRow): Single<ContextMenu> =
        currentSource()
            .flatMap { it.getContextMenu(BrowseRowMapper.mapToEntity(row)) }
            .map { ContextMenuMapper.mapFromEntity(it) }

    /**
     * Runs on the source current at call time, which differs from the one that showed the menu if
     * the queue type changed in between.
     */
    override fun invokeContextAction(action: ContextAction): Single<ContextActionReply> =
        currentSource()
            .flatMap { it.invokeContextAction(ContextMenuMapper.mapToActionEntity(action)) }
            .map { ContextMenuMapper.mapFromActionReply(it) }

    override fun removeTrack(positions: List<Int>): Completable = localPlayer.removeTracks(positions)

    /**
     * The tracks of these queues are not kept as favourites.
     */
    override fun getFavorite(): Flowable<Boolean> = Flowable.just(false)

    /**
     * Always fails, matching getFavorite, which only emits false.
     */
    override fun setFavorite(isFavorite: Boolean): Completable =
        Completable.error(UnsupportedOperationException("Queue tracks can't be favourites"))

    /**
     * Failures of the browse sources reach callers through each call's own Single instead.
     */
    override fun getErrors(): Flowable<Throwable> = localPlayer.getErrors()

    override fun moveTrack(move: TrackMove): Completable = localPlayer.moveTrack(move)
}
