/*
 * Bridges a USB browse source to the LS9 tunnel. A reactive loop watches the active browse source
 * and the device's connection state, and opens or closes the tunnel to match. While the tunnel is
 * open, every list it pushes replaces the latest value in a BehaviorSubject. getList and getRows
 * read from that subject, skipping lists whose browser is "HOME", and getRows adds scroll rows to
 * paged lists. Row selection, paging and back navigation are sent to the tunnel as commands, and
 * list context menus are delegated to UsbContextMenu.
 */
package de.talnedex.musicnavigator.data.browse.usb

import de.talnedex.musicnavigator.data.mapper.LS9TunnelEntitiesMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9ListEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9ScrollDirection
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.LS9Tunnel
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * The tunnel management starts as soon as an instance is built, because mainLoopDisposable
 * subscribes in its property initializer.
 */
class CarusoUsbBrowseSource @Inject constructor(
    sourceRepository: SourceRepository,
    deviceRepository: DeviceRepository,
    private val ls9Tunnel: LS9Tunnel,
    private val usbContextMenu: UsbContextMenu
) : BrowseSource {

    companion object {
        private const val TAG = "UsbBrowseSource"
        const val PATH_PREFIX = "usb"
        const val ROOT_PATH = "$PATH_PREFIX:"

        /**
         * The single root "usb:" is returned for every source and is the row every generic context
         * action runs against.
         */
        val ROOT_ROW = BrowseRowEntity(
            path = ROOT_PATH,
            index = 0,
            type = BrowseRowEntityType.CONTAINER,
            name = ""
        )

        val SUPPORTED_MEDIA_TYPES = arrayOf(MediaTypeEntity.USB_MEDIA)

        /**
         * These states close an open tunnel, and they always pass the main loop's filter, even
         * when the source is unchanged.
         */
        val DISCONNECTED_STATES = arrayOf(
            ConnectionStateEntity.BROKEN,
            ConnectionStateEntity.DISCONNECTED
        )
    }

    /**
     * Points to the current listener on ls9Tunnel.browse. It is replaced on each connect and
     * disposed before each connect or disconnect.
     */
    private var tunnelDisposable: Disposable? = null

    /**
     * A BehaviorSubject is used so that a new getList or getRows subscriber gets the most recent
     * list at once. It is never completed, so getRows waits until a non-HOME list arrives.
     */
    private var browseSubject: BehaviorSubject<LS9ListEntity> = BehaviorSubject.create()

    /**
     * Holds the source from the previous loop emission. It lets the filter drop repeated emissions
     * for the same source unless the state is connected or disconnected.
     */
    private var currentSource: PlaySourceEntity? = null

    /**
     * combineLatest emits the newest source and state together whenever either of them changes.
     */
    private var mainLoopDisposable: Disposable = Observable.combineLatest(
        sourceRepository.getActiveBrowseSource().map { PlaySourceMapper.mapToEntity(it) },
        deviceRepository.getCurrentDevice().map {
            // valueOf maps by enum name and throws if the device state has no matching
            // ConnectionStateEntity. That error reaches the subscribe error handler and ends the
            // loop.
            ConnectionStateEntity.valueOf(it.connectionState.name)
        },
        { source, state -> Pair(source, state) }
    )
        .observeOn(Schedulers.io())
        .filter { (source, state) ->
            // For the current source only connected or disconnected states are of interest
            currentSource?.id != source.id
                    || state in DISCONNECTED_STATES || state == ConnectionStateEntity.CONNECTED
        }
        .doOnNext { (source, state) ->
            currentSource = source
        }
        .flatMapCompletable { (source, state) ->
            val result = if (source.mediaType !in SUPPORTED_MEDIA_TYPES && ls9Tunnel.isConnected()) {
                // The active source is no longer USB media while the tunnel is still open.
                disconnectTunnel()
            } else if (state in DISCONNECTED_STATES && ls9Tunnel.isConnected()) {
                // The device was lost while the tunnel is open, whatever the source is.
                disconnectTunnel()
            } else if (source.mediaType in SUPPORTED_MEDIA_TYPES && state == ConnectionStateEntity.CONNECTED && !ls9Tunnel.isConnected()) {
                // Example: a USB source with state CONNECTED and no open tunnel connects the
                // tunnel.
                connectAndListenTunnel()
            } else {
                // Any other combination changes nothing, for example a USB source that is
                // connected while the tunnel is already open.
                Completable.complete()
            }
            // Errors from connect or disconnect are logged and swallowed, so a single failure does
            // not end the outer loop.
            result
                .doOnError {
                    println("$TAG: tunnel error: $it")
                    it.printStackTrace()
                }
                .onErrorComplete()
        }
        .subscribe({}, {
            // Only errors raised outside the inner completables reach this handler, and the loop
            // stops after it.
            println("$TAG: mainLoopError: $it")
            it.printStackTrace()
            println("$TAG: mainLoopError: ${Unit}")
        })

    private fun disconnectTunnel(): Completable {
        println("$TAG: disconnect from LS9")
        tunnelDisposable?.dispose()
        return ls9Tunnel.disconnect()
    }

    private fun connectAndListenTunnel(): Completable {
        println("$TAG: connect to LS9")
        tunnelDisposable?.dispose()
        return ls9Tunnel.connect()
            .doOnComplete {
                // The listener is created only after connect completes successfully.
                tunnelDisposable = ls9Tunnel.browse
                    .observeOn(Schedulers.io())
                    .subscribe({
                        println("$TAG: listen browse: $it")
                        browseSubject.onNext(it)
                    }, {
                        println("$TAG: listenTunnel error: $it")
                        it.printStackTrace()
                        println("$TAG: listenTunnel error: ${Unit}")
                    }, {

                    })
            }
    }

    /**
     * The source argument is ignored.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> {
        return Single.just(ROOT_ROW)
    }

    override fun getList(
        parent: BrowseRowEntity,
        cached: Boolean
    ): Flowable<BrowseListEntity> {
        // parent and cached are ignored, so every caller shares the same stream. LATEST keeps only
        // the newest list when the consumer is slow.
        return browseSubject.toFlowable(BackpressureStrategy.LATEST)
            .filter { it.browser != "HOME" }
            .map { LS9TunnelEntitiesMapper.mapToList(it) }
            .doOnNext {
                println("$TAG: getList: $it")
            }
    }

    override fun getRows(
        list: BrowseListEntity,
        from: Int,
        to: Int
    ): Single<List<BrowseRowEntity>> {
        // from and to are ignored. The whole current page of the first non-HOME list is returned
        // as a single result.
        return browseSubject.toFlowable(BackpressureStrategy.LATEST)
            .filter { it.browser != "HOME" }
            .doOnNext {
                println("$TAG: getRows: currentList = $it")
            }
            .firstOrError()
            .map(this::listToPage)
            .doOnSuccess { rows ->
                println("$TAG: getRows: rows = ${rows.joinToString { "(${it.index}, ${it.path}, ${it.name}, ${it.type})" }}")
            }
    }

    /**
     * Example: page 2 of 3 with 10 entries gives a previous-page row, the 10 rows and a next-page
     * row, for 12 rows indexed 0 to 11.
     */
    private fun listToPage(list: LS9ListEntity): List<BrowseRowEntity> {
        if (list.entries.isEmpty()) {
            return emptyList()
        } else if (list.page == null && list.totalPages == null) {
            return list.entries.map(LS9TunnelEntitiesMapper::mapToRow)
        } else {
            val rows = list.entries
                .map(LS9TunnelEntitiesMapper::mapToRow)
                .toMutableList()

            // This is taken before the previous-page row is inserted, so it is the last real
            // entry.
            val lastBrowseRow = rows.last()

            if (list.page!! > 1) {
                rows.add(0, getScrollPrevRow())
            }

            if (list.page!! < list.totalPages!!) {
                rows.add(getScrollNextRow(lastBrowseRow))
            }

            // Reindexing makes each index match the row's position after the scroll rows are
            // inserted.
            return rows
                .mapIndexed { index, browseRowEntity -> browseRowEntity.copy(index = index) }
        }
    }

    private fun getScrollPrevRow() = BrowseRowEntity(
        path = "$PATH_PREFIX:/scrollPrev",
        index = 0,
        type = BrowseRowEntityType.PAGE_PREV,
        name = "prevPage"
    )

    private fun getScrollNextRow(lastBrowseRow: BrowseRowEntity): BrowseRowEntity {
        return BrowseRowEntity(
            path = "$PATH_PREFIX:/scrollNext",
            index = lastBrowseRow.index + 1,
            type = BrowseRowEntityType.PAGE_NEXT,
            name = "nextPage"
        )
    }

    /**
     * Per-row context menus are not supported, and callers receive an error Single.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return Single.error(
            IllegalStateException("Context is not supported")
        )
    }

    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        return usbContextMenu.getListContextMenu(list)
    }

    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> {
        return usbContextMenu.invokeGenericAction(action, ROOT_ROW)
    }

    override fun selectRow(selection: BrowseSelectionEntity): Completable {
        // The log runs on subscription. The when expression below runs when selectRow is called,
        // but its completable runs only after the log.
        return Completable.fromAction {
            println("$TAG: selectRow: ${selection.row}")
        }
            .andThen(
                when (selection.row.type) {
                    BrowseRowEntityType.PAGE_NEXT -> ls9Tunnel.scroll(LS9ScrollDirection.NEXT)
                    BrowseRowEntityType.PAGE_PREV -> ls9Tunnel.scroll(LS9ScrollDirection.PREV)
                    else -> ls9Tunnel.selectItem(selection.row)
                }
            )
    }

    /**
     * This is not part of BrowseSource and only forwards the tunnel's back command.
     */
    fun navigateBack(): Completable {
        return ls9Tunnel.back()
    }

}
