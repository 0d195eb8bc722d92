/*
 * Serves a browse tree of UPnP media servers in which every path starts with ROOT_PATH, followed
 * by a server uuid, a slash and the server's own path. Two subscriptions started at construction
 * keep shared state up to date: the discovered server list and the active play source. The root
 * path is answered from memory. Any other path is resolved to its server through the uuid segment,
 * then read from BrowseCache and refreshed from UpnpBrowse, with fresh results written back to the
 * cache. clearDatabase signals cleanUp so that every open getList stream reloads.
 */
package de.talnedex.musicnavigator.data.browse.upnp

import de.talnedex.musicnavigator.data.mapper.BrowseDeviceMapper
import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.ServerDeviceMapper
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.BrowseSelectionEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.ServerDeviceEntity
import de.talnedex.musicnavigator.data.repository.BrowseCache
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.UpnpBrowse
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Data layer class handling upnp browse calls by either requesting data from the [UpnpBrowse] or
 * reading data from a [BrowseCache].
 *
 * Acts as a facade by providing centralized entry points for interacting with downstream types
 *   to higher-level consumers.
 * Converts Upnp based data into platform independent data using the [BrowseEntity] data abstraction
 *   class.
 * Monitors available [MediaServer]s to provide them as browsable root items.
 * Analyzes and handles path information for any operations performed by delegating those requests
 *   to lower layers.
 */
class UpnpBrowseSource @Inject constructor(
        discoveryRepository: DiscoveryRepository,
        sourceRepository: SourceRepository,
        private val upnpBrowse: UpnpBrowse,
        private val browseCache: BrowseCache,
        private val contextMenu: UpnpContextMenu,
        private val preloadQueue: PreloadQueue
): BrowseSource {
    /**
     * ROOT_PATH names the root list and is also the prefix of every row and list path this class
     * builds, for example "upnp:" + uuid + "/" + serverPath.
     */
    companion object {
        const val PATH_PREFIX = "upnp"
        const val ROOT_PATH = "$PATH_PREFIX:"
    }

    /**
     * Stays null until the first play source arrives, and while it is null every matchingSource
     * flag below is false.
     */
    private var currentPlaySource: PlaySourceEntity? = null
    private var preloadQueueDisposable: Disposable? = null
    /**
     * Each emission restarts the cached-then-refresh sequence inside every active non-root getList
     * stream.
     */
    private val cleanUp = PublishSubject.create<Boolean>()
    /**
     * A BehaviorSubject, so a new root subscriber gets the latest device list at once instead of
     * waiting for the next discovery event.
     */
    private val rootList = BehaviorSubject.create<BrowseListEntity>()
    /**
     * Replaced as a whole on each discovery event and read by getDeviceForPath and getRootRows, so
     * row indices follow the discovery order.
     */
    private var upnpServerList : List<ServerDeviceEntity> = emptyList()

    init {
        // Each discovery emission rebuilds the server list and publishes a root list whose size
        // equals the server count; the root's rows themselves come from getRootRows.
        discoveryRepository.getMediaServers()
                .observeOn(Schedulers.io())
                .doOnNext {
                    upnpServerList = it.map { ServerDeviceMapper.mapToEntity(it) }
                    val devices = BrowseListEntity(
                            path = ROOT_PATH,
                            name = "",
                            size = upnpServerList.size,
                            cached = true
                    )

                    this.rootList.onNext(devices)
                }
                .subscribe()

        // Keeps the mapped active play source so that context menus can tell whether a network
        // source is playing.
        sourceRepository.getActivePlaySource()
                .observeOn(Schedulers.io())
                .map { PlaySourceMapper.mapToEntity(it) }
                .doOnNext { currentPlaySource = it }
                .subscribe()
    }

    /**
     * The root row always has index 0 and the CONTAINER type, and takes its display name from the
     * play source.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> {
        return Single.just(BrowseRowEntity(
                ROOT_PATH,
                0,
                BrowseRowEntityType.CONTAINER,
                source.name
        ))
    }

    /**
     * Emits the list for [parent] and emits it again whenever the database has been cleared.
     *
     * If the current path refers to the root node, the list of discovered [MediaServer]s is returned.
     * Otherwise the cached version from the [BrowseCache] is emitted first, if one exists.
     *   Afterwards a fresh copy is requested from the UPnP [MediaServer]; it is saved to the
     *   [BrowseCache] and emitted only if its [BrowseListEntity.size] or
     *   [BrowseListEntity.updateId] differs from the cached one.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> {
        return when {
            // The name of the shared root list is empty, so each subscriber copies in the name of
            // its own parent row.
            parent.path == ROOT_PATH -> rootList.map { it.copy(name = parent.name) }
                    .toFlowable(BackpressureStrategy.LATEST)
            else -> Flowable.merge(
                    Flowable.just(true),
                    cleanUp.toFlowable(BackpressureStrategy.LATEST))
                    .flatMap {
                        // The cached list is emitted first. The server copy is emitted only if it
                        // differs. For example, cached size 10 and updateId 3 against server size
                        // 10 and updateId 3 emits only the cached list; a server updateId of 4 is
                        // saved and then emitted. When nothing is cached, the size -1 placeholder
                        // always differs, so the server list is saved and emitted, and the
                        // placeholder itself is dropped by the size filter.
                        getCachedList(parent.path).toFlowable()
                                .flatMap { cachedList ->
                                    Maybe.merge(
                                            Maybe.just(cachedList),
                                            getUpnpList(parent)
                                                    .filter { cachedList.size != it.size || cachedList.updateId != it.updateId }
                                                    .flatMapSingleElement {
                                                        // Saving before emitting means the cache already
                                                        // holds whatever the subscriber receives.
                                                        browseCache.saveList(it)
                                                                .andThen(Single.just(it))
                                                    }
                                    )
                                            .filter { it.size != -1 }
                                            .map { it.copy(cached = true) }
                                }
                    }
        }
    }

    // Falls back to a placeholder list of size -1 when nothing is cached
    private fun getCachedList(path: String): Single<BrowseListEntity> {
        // Any error from the cache read becomes a placeholder with empty path and name and size
        // -1, which callers treat as "not cached".
        return browseCache.getList(path).onErrorReturn {
            BrowseListEntity(
                    "",
                    "",
                    -1
            )
        }
    }

    /**
     * For "upnp:abc/0/1", the device is "abc" and the server is asked for "0/1". The returned path
     * is then prefixed again with "upnp:abc/" so it matches this class's path format.
     */
    private fun getUpnpList(parent: BrowseRowEntity): Single<BrowseListEntity> {
        return getDeviceForPath(parent.path)
                .flatMap { device ->
                    upnpBrowse.list(
                            mediaServer = device,
                            parent = parent.copy(
                                    path = parent.path.substringAfter('/')
                            )
                    ).map {
                        it.copy(path = "$ROOT_PATH${device.uuid}/${it.path}")
                    }
                }
    }

    /**
     * The cleanUp signal is sent only after the clear completes, so reloading streams never read
     * stale cache entries.
     */
    fun clearDatabase(): Completable {
        return browseCache.clearDatabase()
                .doOnComplete { cleanUp.onNext(true) }
    }

    /**
     * The from and to bounds are passed through unchanged to getRootRows, to the cache and to
     * UpnpBrowse.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int)
    : Single<List<BrowseRowEntity>>
    {
        // Root rows come from the in-memory server list; the cache and the servers are never asked
        // for them.
        return if (list.path == ROOT_PATH) {
            getRootRows(from, to)
        } else {
            // An empty cached range counts as a miss. The range is then fetched from the server,
            // its paths are prefixed, and it is saved before being returned, even if the server
            // returns no rows.
            browseCache.getRows(list, from, to).flatMap { rows ->
                if (rows.isNotEmpty()) Single.just(rows)
                else {
                    getDeviceForPath(list.path)
                            .flatMap { device ->
                                upnpBrowse.browse(
                                        mediaServer = device,
                                        parent = list.copy(
                                                path = list.path.substringAfter('/')
                                        ),
                                        from = from,
                                        to = to
                                ).map {
                                    // Rows get the same path prefix as lists.
                                    it.map { item ->
                                        item.copy(
                                                path = "$ROOT_PATH${device.uuid}/${item.path}"
                                        )
                                    }
                                }
                            }
                            .flatMap { rows ->
                                browseCache.saveRows(list, rows)
                                        .andThen(Single.just(rows))
                            }
                }
            }
        }
    }

    /**
     * matchingSource is true only when the active play source has the NETWORK media type.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return contextMenu.getContextMenu(
                row = row,
                matchingSource = currentPlaySource?.mediaType == MediaTypeEntity.NETWORK
        )
    }

    fun getContextMenuForQueue(row: BrowseRowEntity): Single<ContextMenuEntity> {
        return contextMenu.getContextMenuForQueue(row)
    }

    /**
     * For a non-root list, the cached copy is passed to the menu; if nothing is cached, the
     * placeholder with size -1 is passed instead.
     */
    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> {
        return if (list.path == ROOT_PATH) {
            contextMenu.getListContextMenu(
                    list = list,
                    matchingSource = currentPlaySource?.mediaType == MediaTypeEntity.NETWORK
            )
        } else {
            getCachedList(list.path).flatMap {
                contextMenu.getListContextMenu(
                        list = it,
                        matchingSource = currentPlaySource?.mediaType == MediaTypeEntity.NETWORK
                )
            }
        }
    }

    override fun invokeContextAction(
            action: ContextActionEntity
    ): Single<ContextActionReplyEntity> {
        // Wrapping the action in a Single lets the outer onErrorResumeNext catch errors from both
        // branches.
        return Single.just(action)
                .flatMap { action ->
                    if (action.path == ROOT_PATH) {
                        contextMenu.invokeContextAction(
                                BrowseRowEntity(
                                        path = ROOT_PATH,
                                        index = 0,
                                        type = BrowseRowEntityType.CONTAINER,
                                        name = ""
                                ),
                                action
                        )
                    } else {
                        // If the row lookup fails with NullPointerException, a bare CONTAINER row
                        // at the action's path is used instead; any other error is rethrown.
                        browseCache.getRow(action.path)
                                .onErrorResumeNext {
                                    if (it is NullPointerException) {
                                        Single.just(BrowseRowEntity(
                                                path = action.path,
                                                index = 0,
                                                type = BrowseRowEntityType.CONTAINER,
                                                name = ""
                                        ))
                                    } else throw it
                                }
                                .flatMap { row ->
                                    contextMenu.invokeContextAction(row, action)
                                }
                    }
                }
                .onErrorResumeNext {
                    // A NullPointerException that reaches this point causes the action to be
                    // invoked with a null row; any other error still propagates.
                    if (it is NullPointerException) {
                        contextMenu.invokeContextAction(
                                null,
                                action
                        )
                    } else throw it
                }
    }


    /**
     * Disposing the previous preload first means only the latest selection's queue load stays
     * active.
     */
    override fun selectRow(selection: BrowseSelectionEntity): Completable {
        preloadQueueDisposable?.dispose()
        preloadQueueDisposable = preloadQueue.execute(
                BrowseSelectionMapper.mapFromEntity(selection),
                QueueType.UPNP
        ).subscribe({
            println("upnpBrowseSource/selectRow: PreloadQueue completed")
        }, {
            println("upnpBrowseSource/selectRow: PreloadQueue error $it")
        })

        // Completes at once without waiting for the preload, whose result is only printed.
        return Completable.complete()
    }

    private fun getDeviceForPath(path: String): Single<ServerDeviceEntity> {
        // For "upnp:abc/0/1", removing the prefix and cutting at the first slash gives the uuid
        // "abc".
        val uuid = path.removePrefix(ROOT_PATH).substringBefore('/')
        val device = upnpServerList.firstOrNull { it.uuid == uuid }

        // An unknown uuid, for example a server that is no longer in the discovered list, produces
        // an IllegalArgumentException error.
        return if (device != null)
            Single.just(device)
        else
            Single.error(IllegalArgumentException("Can't find MediaServer with uuid=$uuid"))
    }

    private fun getRootRows(from: Int, to: Int): Single<List<BrowseRowEntity>> {
        val list = ArrayList<BrowseRowEntity>()

        // The range is inclusive and indices past the end are skipped, so with 3 servers, from 0
        // to 9 yields 3 rows.
        for (index in from..to) {
            upnpServerList.getOrNull(index)?.also { device ->
                list.add(BrowseDeviceMapper.mapFromDevice(ROOT_PATH, index, device))
            }
        }
        return Single.just(list)
    }
}
