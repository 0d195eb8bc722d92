/*
 * Exposes USB storage on the current player device as a browse tree: the root lists attached
 * devices, a device path lists its partitions, and deeper paths are fetched page by page from the
 * device REST API and cached. The init block watches the active device and browse source, and
 * opens or closes the device socket based on them. Socket events refresh the usbDevices subject,
 * which feeds the root and partition lists. While rows load, any album art and track presence
 * found are published through listUpdates, and getList merges these into the list it is currently
 * emitting.
 */
package de.talnedex.musicnavigator.data.browse.usb

import de.talnedex.musicnavigator.data.mapper.BrowseSelectionMapper
import de.talnedex.musicnavigator.data.mapper.MainUsbBrowseMapper
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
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
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDeviceEntity
import de.talnedex.musicnavigator.data.repository.BrowseCache
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * Construction starts both init subscriptions, so the device and source streams are observed from
 * the moment the instance exists.
 */
class MainUsbBrowseSource @Inject constructor(
    sourceRepository: SourceRepository,
    private val deviceRepository: DeviceRepository,
    private val deviceRestApi: DeviceRestApi,
    private val deviceRestSocket: DeviceRestSocket,
    private val usbCache: BrowseCache,
    private val usbContextMenu: MainUsbContextMenu,
    private val preloadQueue: PreloadQueue
) : BrowseSource {

    /**
     * Kept in sync by the first init subscription. The context menu methods read it to tell
     * whether USB media is the active play source.
     */
    private var currentPlaySource: PlaySourceEntity? = null
    /**
     * Holds the browse source of the last pair that passed the main loop filter. The filter
     * compares its id against each new pair.
     */
    private var currentBrowseSource: PlaySourceEntity? = null
    /**
     * Set by getList for every non-root path, including device paths. getDevicesList clears it
     * once none of the attached device or partition ids occurs in it.
     */
    private var lastBrowsePath: String? = null
    /**
     * Only one preload runs at a time, because selectRow disposes the previous one first.
     */
    private var preloadQueueDisposable: Disposable? = null

    /**
     * Subscription to socket messages. It is disposed before every connect and disconnect, so at
     * most one listener feeds usbDevices.
     */
    private var socketDisposable: Disposable? = null

    /**
     * Starts as an empty list, so root and partition lists report size 0 until the first fetch
     * succeeds. Each successful fetch replaces the whole list.
     */
    private val usbDevices = BehaviorSubject.createDefault<List<UsbDeviceEntity>>(emptyList())
    /**
     * Has no initial value, so firstOrError and take(1) on it wait until deviceObservable has
     * emitted a device.
     */
    private val currentDevice = BehaviorSubject.create<PlayerDeviceEntity>()

    private var mainLoopDisposable = CompositeDisposable()

    /**
     * Maps a list path to that list with its latest album art and context menu flag. loadData
     * replaces the whole map on each change, and getList filters it by path.
     */
    private val listUpdates = BehaviorSubject.createDefault<Map<String, BrowseListEntity>>(emptyMap())

    init {
        // Keeps currentPlaySource up to date. Repeated equal play sources are dropped before
        // mapping.
        sourceRepository.getActivePlaySource()
            .distinctUntilChanged()
            .map {PlaySourceMapper.mapToEntity(it)}
            .doOnNext { currentPlaySource = it }
            .subscribe()
            .addTo(mainLoopDisposable)

        // Emits a pair whenever either the device or the browse source changes, but only after
        // both have emitted at least once.
        Observable.combineLatest(
            deviceObservable(),
            sourceRepository.getActiveBrowseSource().map { PlaySourceMapper.mapToEntity(it) },
            BiFunction<PlayerDeviceEntity, PlaySourceEntity, Pair<PlayerDeviceEntity, PlaySourceEntity>> {
                    device, source -> Pair(device, source)
            })
            .observeOn(Schedulers.io())
            .filter {
                // Pairs with an unchanged source id pass only in the disconnected, broken or
                // connected states. For example, a device state change from connected to some
                // other state with the same source is dropped, while a switch to a new source
                // always passes.
                currentBrowseSource?.id != it.second.id
                        || it.first.connectionState in DISCONNECTED_STATES
                        || it.first.connectionState == ConnectionStateEntity.CONNECTED
            }
            .doOnNext { currentBrowseSource = it.second }
            .flatMapCompletable {
                // The first matching branch wins. The socket closes when the source is not USB
                // media or the device is disconnected, and it opens only for USB media on a
                // connected device with no open socket. Switching from USB to another source while
                // connected therefore hits the first branch.
                when {
                    it.second.mediaType !in SUPPORTED_MEDIA_TYPES && deviceRestSocket.isConnected -> disconnectSocket()
                    it.first.connectionState in DISCONNECTED_STATES && deviceRestSocket.isConnected -> disconnectSocket()
                    it.second.mediaType in SUPPORTED_MEDIA_TYPES
                            && it.first.connectionState == ConnectionStateEntity.CONNECTED
                            && !deviceRestSocket.isConnected -> connectAndListenSocket()
                    else -> Completable.complete()
                }
            }
            .subscribe({}, {
                println("UsbBrowseSource: mainLoopError: $it")
                it.printStackTrace()
                println("UsbBrowseSource: mainLoopError: $Unit")
            })
            .addTo(mainLoopDisposable)
    }

    /**
     * The listener is disposed synchronously, before close runs. A failed close is logged and
     * completed, so the main loop keeps running.
     */
    private fun disconnectSocket(): Completable {
        println("UsbBrowseSource: disconnect socket")
        socketDisposable?.dispose()
        return deviceRestSocket.close()
            .doOnError { println("UsbBrowseSource: disconnectSocketError: $it") }
            .onErrorComplete()
    }

    /**
     * Waits for the current device and starts the socket at its ip. The message listener is
     * created only in doOnComplete, so a failed start leaves no listener; the error is logged and
     * swallowed.
     */
    private fun connectAndListenSocket(): Completable {
        println("UsbBrowseSource: connect socket")
        socketDisposable?.dispose()
        return currentDevice.firstOrError()
            .flatMapCompletable { deviceRestSocket.start(it.ip) }
            .doOnComplete {
                println("UsbBrowseSource: socket connected")
                // The locally injected initial message triggers one device list fetch right after
                // connecting, without waiting for a device event.
                socketDisposable = Flowable.merge(listOf(
                        Flowable.just(INITIAL_SOCKET_MESSAGE),
                        deviceRestSocket.messages().toFlowable(BackpressureStrategy.LATEST)))
                    .doOnSubscribe { println("UsbBrowseSource: connect socket - subscribed") }
                    .observeOn(Schedulers.io())
                    .doOnNext { println("UsbBrowseSource: socketMessage: $it")}
                    .filter { it in SOCKET_MESSAGES }
                    .flatMapMaybe { currentDevice.firstOrError()
                        .flatMap { deviceRestApi.getUsbDevices(it.ip) }
                        .toMaybe()
                        .doOnError { println("UsbBrowseSource: usbDevices error: $it") }
                        .onErrorComplete()
                    }
                    .subscribe({
                        println("UsbBrowseSource: usbDevices: $it")
                        // Replacing the list re-emits every open getDevicesList and
                        // getPartitionsList flowable.
                        usbDevices.onNext(it)
                    }, {
                        println("UsbBrowseSource: socket error: $it")
                        it.printStackTrace()
                        println("UsbBrowseSource: socket error: $Unit")
                    })
            }
            .doOnError { println("UsbBrowseSource: connectSocketError: $it") }
            .onErrorComplete()
    }

    /**
     * Pushes each mapped device into currentDevice as a side effect. This happens only while the
     * main loop's combineLatest is subscribed.
     */
    private fun deviceObservable(): Observable<PlayerDeviceEntity> =
        deviceRepository.getCurrentDevice()
            .distinctUntilChanged()
            .map { PlayerDeviceMapper.mapToEntity(it) }
            .doOnNext { currentDevice.onNext(it) }

    /**
     * The root row always has path ROOT_PATH and index 0, and carries the source's name.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> =
        Single.just(ROOT_ROW.copy(name = source.name))

    /**
     * Routing is by path: the root gives the devices list, a DEVICES_PATH prefix gives the
     * partitions list, and anything else goes to the REST-backed list. lastBrowsePath is set
     * before the device check, so device paths count as browsed too.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean): Flowable<BrowseListEntity> {
        println("${TAG}: getList: $parent")
        if(parent.path == ROOT_PATH) return getDevicesList(parent)
        lastBrowsePath = parent.path
        if(parent.path.startsWith(DEVICES_PATH)) return getPartitionsList(parent)
        // Drops stale metadata for this path, so the merge below only emits updates made by loads
        // after this call.
        if(!cached) {
            listUpdates.value?.let {
                listUpdates.onNext(it.toMutableMap().apply { remove(parent.path) })
            }
        }
        // Cached mode reads the list from the cache once. Uncached mode loads it fresh (which also
        // saves it) and then keeps emitting metadata updates for the same path.
        return (if (cached) usbCache.getList(parent.path).toObservable()
        else Observable.merge(listOf(
                loadList(parent.path, parent.name).toObservable(),
                listUpdates.filter { it.containsKey(parent.path) }.map { it[parent.path] })))
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { println("$TAG: getList cached=$cached, list = $it") }
    }

    /**
     * For example, "usb:/music" becomes "/music" and then "/v1/music", while "usb:/v1/a" stays
     * "/v1/a". A path without "usb:" is returned whole by substringAfter, and "/v1" is still
     * added.
     */
    private fun formBrowsePath(parentPath: String): String {
        val ps = parentPath.substringAfter("$PATH_PREFIX:")
        return if (!ps.startsWith("/v1")) "/v1$ps" else ps
    }

    /**
     * Re-emits on every device list change, with size equal to the device count. If lastBrowsePath
     * is "usb:/p1/x" and partition p1 disappears, that emission carries resetBrowsePath true.
     * Later ones carry false because the path is now null.
     */
    private fun getDevicesList(parent: BrowseRowEntity) = usbDevices.toFlowable(BackpressureStrategy.LATEST)
        .map {
            println("$TAG: getDevicesList: partitions=[${it.map { it.partitions }.flatten().map { it.id }}], path=$lastBrowsePath")
            // The last browsed path is dropped once neither its device nor its partition is attached anymore
            val clearLastBrowsePath = lastBrowsePath != null
                    && (it.none { d -> lastBrowsePath!!.contains(d.id) }
                    && it.map { it.partitions }.flatten().none { p -> lastBrowsePath!!.contains(p.id) })
            if(clearLastBrowsePath) lastBrowsePath = null
            BrowseListEntity(
                path = parent.path,
                name = parent.name,
                size = it.size,
                resetBrowsePath = clearLastBrowsePath)
        }.doOnNext { println("$TAG: getDevicesList: $it") }

    /**
     * The device id is the text after DEVICES_PATH, so "usb:device_7" looks up id "7". An unknown
     * id yields a list of size 0.
     */
    private fun getPartitionsList(parent: BrowseRowEntity) = usbDevices
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it.find { it.id == parent.path.substringAfter(DEVICES_PATH) }?.partitions ?: listOf() }
        .map { BrowseListEntity(parent.path, parent.name, it.size) }
        .doOnNext { println("$TAG: getPartitionsList: $it") }

    /**
     * Root and device levels are built from the current usbDevices snapshot and ignore from and
     * to. Deeper levels use cached rows and fall back to a REST page when the cache returns
     * nothing.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        println("$TAG: getRows: from=$from, to=$to, $list")
        if(list.path == ROOT_PATH) return getDevicesRows()
        if(list.path.startsWith(DEVICES_PATH)) return getPartitionsRows(list)

        return usbCache.getRows(list, from, to)
            .flatMap {
                println("$TAG: getCachedRows: list=[${list.path}, albumArt=${list.albumArtUrlSmall}]=[${it.joinToString{ "(${it.index}, ${it.name})" }}]")
                if(it.isNotEmpty()) Single.just(it)
                else loadData(list, from, to)
            }
            .map {
                it.map {
                    // Tracks take the list's small album art URL for all three sizes. Other row
                    // types are unchanged.
                    if(it.type == BrowseRowEntityType.TRACK)
                        it.copy(
                            albumArtUrlSmall = list.albumArtUrlSmall,
                            albumArtUrlMedium = list.albumArtUrlSmall,
                            albumArtUrlLarge = list.albumArtUrlSmall)
                    else it
                } }
            .doOnSuccess {
                println("$TAG: getRows: ${list.path}, from=$from, to=$to, rows=${it.size}")
                println("$TAG: getRows: [${it.joinToString{ "(${it.index}, ${it.name})" }}]")
            }
    }

    /**
     * Reads the device list once, and each row's index is the device's position in that list.
     */
    private fun getDevicesRows() = usbDevices
        .firstOrError()
        .map { it.mapIndexed { i, d -> MainUsbBrowseMapper.mapDeviceToRow(DEVICES_PATH, i, d) } }
        .doOnSuccess { println("$TAG: getDevicesRows = $it") }

    /**
     * Same id lookup as getPartitionsList. The rows are built with "usb:" as their path prefix.
     */
    private fun getPartitionsRows(list: BrowseListEntity) = usbDevices
        .firstOrError()
        .map { it.find { it.id == list.path.substringAfter(DEVICES_PATH) }?.partitions ?: listOf() }
        .map { it.mapIndexed { i, p -> MainUsbBrowseMapper.mapPartitionToRow("$PATH_PREFIX:", i, p) } }
        .doOnSuccess { println("$TAG: getPartitionsRows = $it") }

    /**
     * Requests size 0 on page 0 only to read the total count. The resulting list is saved to the
     * cache before it is emitted.
     */
    private fun loadList(path: String, name: String) = currentDevice
        .take(1)
        .singleOrError()
        .flatMap {
            deviceRestApi
                .browsePath(it.ip, formBrowsePath(path), 0, 0)
                .doOnSuccess { println("$TAG: loadList: restList = $it") }
                .map { BrowseListEntity(
                    path = path,
                    name = name,
                    size = it.total
                )
                }
        }
        .flatMap {
            println("$TAG: loadList: save list $it")
            usbCache.saveList(it).andThen(Single.just(it)) }


    /**
     * The page index is from / PAGE_SIZE: for example, from=45 gives page 2. updatedParentList is
     * captured, so saveRows stores the list with any metadata set below.
     */
    private fun loadData(parentList: BrowseListEntity, from: Int, to: Int) =
        currentDevice.take(1).singleOrError()
            .flatMap { device ->
                var updatedParentList = parentList
                deviceRestApi.browsePath(device.ip, formBrowsePath(parentList.path), PAGE_SIZE, from / PAGE_SIZE)
                    .doOnSuccess { println("$TAG: loadData: restList = $it") }
                    .map { MainUsbBrowseMapper.mapRestToRows(it, device.ip) }
                    .doOnSuccess {
                        // Uses the first row that has a small art URL, and checks whether any
                        // loaded row is a track.
                        val art = it.find { it.albumArtUrlSmall != null }?.albumArtUrlSmall
                        val tracksInList = it.any { it.type == BrowseRowEntityType.TRACK }
                        // An existing entry is updated only when the art is new and different, or
                        // when tracks appear and the flag is off; the flag is never turned off
                        // here. Without an entry, one is added only if art or tracks were found.
                        listUpdates.value?.let { updates ->
                            updates[parentList.path]?.let {
                                val albumArtChanged = art != null && it.albumArtUrlSmall != art
                                val contextMenuChanged = tracksInList && !it.hasContextMenu
                                if (contextMenuChanged || albumArtChanged) {
                                    listUpdates
                                        .onNext(
                                            updates.toMutableMap().apply {
                                                updatedParentList = parentList.copy(
                                                    albumArtUrlSmall = if (!albumArtChanged) it.albumArtUrlSmall else art,
                                                    hasContextMenu = if (contextMenuChanged) tracksInList else it.hasContextMenu
                                                )
                                                put(parentList.path, updatedParentList)
                                            }
                                        )
                                }
                            } ?: run {
                                if (art != null || tracksInList) {
                                    listUpdates.onNext(updates.toMutableMap()
                                        .apply {
                                            updatedParentList = parentList.copy(
                                                albumArtUrlSmall = art,
                                                hasContextMenu = tracksInList
                                            )
                                            put(parentList.path, updatedParentList)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    .flatMap { rows ->
                        usbCache.saveRows(updatedParentList, rows)
                            .andThen(Single.just(rows))
                    }
                    // The loaded page starts at the index of its first row, so cut out the requested range
                    .map { rows ->
                        val offset = rows.firstOrNull()?.index?: 0
                        val upperBound = to - offset
                        val adjustedUpperBound = if(upperBound >= rows.size) rows.size else upperBound
                        println(
                            "$TAG: loadData: sublist offset=$offset, upperBound=$adjustedUpperBound, rows=${rows.size}"
                        )
                        rows.subList(from - offset, adjustedUpperBound)
                    }
                    .doOnSuccess {
                        println("$TAG: loadData: from=$from, to=$to, result=[${it.joinToString{ "(${it.index}, ${it.name}, ${it.type.name})" }}]")
                    }
            }

    /**
     * The second argument is true only while the active play source is USB media.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        usbContextMenu.getContextMenu(row, currentPlaySource?.mediaType == MediaTypeEntity.USB_MEDIA)

    /**
     * Uses the cached list, which holds the saved metadata, rather than the passed-in entity.
     */
    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> =
        usbCache.getList(list.path)
            .flatMap { usbContextMenu.getListContextMenu(it, currentPlaySource?.mediaType == MediaTypeEntity.USB_MEDIA) }

    fun getQueueContextMenu(row: BrowseRowEntity) = usbContextMenu.getContextMenuForQueue(row)

    /**
     * Looks up the row by the action's path in the cache before delegating.
     */
    override fun invokeContextAction(action: ContextActionEntity): Single<ContextActionReplyEntity> =
        usbCache.getRow(action.path)
            .flatMap { usbContextMenu.invokeContextAction(it, action) }

    /**
     * Returns completion at once, whatever the result of the preload. The preload outcome is only
     * logged.
     */
    override fun selectRow(selection: BrowseSelectionEntity): Completable {
        preloadQueueDisposable?.dispose()
        preloadQueueDisposable = preloadQueue.execute(BrowseSelectionMapper.mapFromEntity(selection), QueueType.USB)
            .subscribe({ println("UsbBrowseSource/selectRow: PreloadQueue completed") },
                { println("UsbBrowseSource/selectRow: PreloadQueue error $it") })
        return Completable.complete()
    }

    /**
     * Root is "usb:" and device paths are "usb:device_<id>". PAGE_SIZE is the number of rows per
     * REST page.
     */
    companion object {
        private const val TAG = "UsbBrowseSource"
        /**
         * Never sent by the socket. It is merged in locally and listed in SOCKET_MESSAGES so that
         * it passes the filter.
         */
        const val INITIAL_SOCKET_MESSAGE = "ta.musicnavigator.initial"
        const val PATH_PREFIX = "usb"
        const val ROOT_PATH = "$PATH_PREFIX:"
        const val PAGE_SIZE = 20
        /**
         * The empty name is replaced with the source name in getRoot.
         */
        val ROOT_ROW = BrowseRowEntity(ROOT_PATH, 0, BrowseRowEntityType.CONTAINER, "")
        val SUPPORTED_MEDIA_TYPES = arrayOf(MediaTypeEntity.USB_MEDIA)
        val DISCONNECTED_STATES = arrayOf(ConnectionStateEntity.BROKEN, ConnectionStateEntity.DISCONNECTED)
        val SOCKET_MESSAGES = arrayOf(INITIAL_SOCKET_MESSAGE, "new_usb_device", "removed_usb_device")
        const val DEVICES_PATH = "${PATH_PREFIX}:device_"
    }
}
