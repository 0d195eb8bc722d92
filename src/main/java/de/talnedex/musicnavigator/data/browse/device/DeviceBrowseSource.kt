/*
 * Presents the device's own sources as browse lists, using row lists that arrive through the
 * microcontroller tunnel and are cached per source id. The constructor subscribes to the current
 * device. On each connected emission it re-subscribes to the tunnel's browse and favorites
 * streams, which fill two lock-guarded maps and publish the changed source id. getList emits a
 * list header from that cache and re-emits whenever its id is published, and getRows maps the
 * cached rows. Paths look like "device:<id>" or "device:preset:<id>", and selectRow and
 * invokeContextAction parse a trailing "/<index>" from row paths, switching the active source
 * first when it differs.
 */
package de.talnedex.musicnavigator.data.browse.device

import de.talnedex.musicnavigator.data.mapper.DeviceBrowseMapper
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
import de.talnedex.musicnavigator.data.model.DeviceBrowseRowEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectionEntityMode
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

open class DeviceBrowseSource @Inject constructor(
    deviceRepository: DeviceRepository,
    private val tunnel: MicrocontrollerTunnel,
    private val sourceRepository: SourceRepository,
    private val translation: StringTranslation,
    private val deviceBrowseContextMenu: DeviceBrowseContextMenu
) : BrowseSource {

    companion object {
        val SUPPORTED_MEDIA_TYPES = arrayOf(
            MediaTypeEntity.FM_RADIO,
            MediaTypeEntity.DAB_RADIO,
            MediaTypeEntity.CD_DA
        )
        val RADIO_SOURCES = listOf(
            MediaTypeEntity.FM_RADIO,
            MediaTypeEntity.DAB_RADIO
        )
        const val PATH_PREFIX = "device"
        private const val FAVORITESS_PREFIX = "preset"
        /**
         * Expands to "device:preset". Any path starting with it, such as "device:preset:2", is
         * routed to the favorites map, favorites rows, context menus and preset selection.
         */
        const val FAVORITES_ROOT_PATH = "$PATH_PREFIX:$FAVORITESS_PREFIX"

        /**
         * Passed as the delay argument to switchActivePlaySource when selectRow has to change
         * sources before selecting.
         */
        private const val SOURCE_SWITCH_DELAY = 2000L
    }

    private var currentDevice: PlayerDeviceEntity? = null
    /**
     * Set from the active play source stream on the io scheduler. selectRow compares its id with
     * the row's source. While it is still null, every selection goes through the source-switch
     * path.
     */
    private var currentPlaySource: PlaySourceEntity? = null

    private var browseListDisposable: Disposable? = null
    protected val browseMapLock = Any()
    /**
     * Keyed by source id. Each tunnel emission replaces the whole list for that id, and list sizes
     * and rows are read from here.
     */
    protected val browseMap = mutableMapOf<Int, List<DeviceBrowseRowEntity>>()
    /**
     * Publishes a source id after its list is replaced. Because a subject does not replay, getList
     * also emits once up front so it does not wait for the next change.
     */
    private val browseMapUpdate = PublishSubject.create<Int>()

    private var favoritesListDisosable: Disposable? = null
    protected val favoritesMapLock = Any()
    /**
     * Favorites counterpart of browseMap. It is filled from the tunnel's favorites stream and read
     * under favoritesMapLock.
     */
    protected val favoritesMap = mutableMapOf<Int, List<DeviceBrowseRowEntity>>()
    private val favoritesMapUpdate = PublishSubject.create<Int>()

    /**
     * Both subscriptions start at construction and are kept for the object's lifetime.
     */
    init {
        deviceRepository.getCurrentDevice()
            .doOnNext {
                val e = PlayerDeviceMapper.mapToEntity(it)
                // Lists are re-requested on every emission reporting CONNECTED, including repeated
                // ones. Other states leave the cached maps untouched.
                if (e.connectionState == ConnectionStateEntity.CONNECTED) {
                    getBrowseList()
                    getFavoritesList()
                }
                currentDevice = e
            }
            .subscribe()
        sourceRepository.getActivePlaySource()
            .observeOn(Schedulers.io())
            .map { PlaySourceMapper.mapToEntity(it) }
            .doOnNext {
                currentPlaySource = it
            }
            .subscribe()
    }

    private fun getBrowseList() {
        // Drops rows from an earlier connection. Open list flows are not notified of the clear and
        // keep their last size until new data for their id arrives.
        browseMap.clear()
        // Disposing the previous subscription keeps a single tunnel subscription writing into
        // browseMap after a reconnect.
        browseListDisposable?.dispose()
        browseListDisposable = tunnel.browseList
            .subscribe {
                // Writing and publishing under the lock means a reader woken by the id also takes
                // the lock, so it sees the new list.
                synchronized(browseMapLock) {
                    browseMap[it.sourceId] = it.rowList
                    browseMapUpdate.onNext(it.sourceId)
                }
            }
    }

    private fun getFavoritesList() {
        favoritesMap.clear()
        favoritesListDisosable?.dispose()
        favoritesListDisosable = tunnel.favoritesList
            .subscribe {
                synchronized(favoritesMapLock) {
                    favoritesMap[it.sourceId] = it.rowList
                    favoritesMapUpdate.onNext(it.sourceId)
                }
            }
    }

    /**
     * For a source with id 2 the root path is "device:2", and the source's name becomes the title.
     */
    override fun getRoot(source: PlaySourceEntity): Single<BrowseRowEntity> =
        Single.just(
            BrowseRowEntity(
                "$PATH_PREFIX:${source.id}", 0,
                BrowseRowEntityType.CONTAINER, source.name
            )
        )

    /**
     * For source id 2 this yields "device:preset:2", titled with the translated presets string.
     */
    fun getFavoritesRoot(
        source: PlaySourceEntity
    ): Single<BrowseRowEntity> = Single.just(
        BrowseRowEntity(
            "$PATH_PREFIX:$FAVORITESS_PREFIX:${source.id}",
            0, BrowseRowEntityType.CONTAINER,
            translation.get(StringTranslation.StringId.PRESETS)
        )
    )

    /**
     * Seeds MANUAL so the plain root list appears before the tunnel reports a mode. PRESET maps to
     * the favorites root, while STATION and MANUAL map to the plain root. distinctUntilChanged
     * skips a root equal to the previous one, so repeated mode reports don't restart the list, and
     * switchMap drops the old list flow when the root changes.
     */
    fun getRadioQueueList(source: PlaySourceEntity): Flowable<BrowseListEntity> =
        Flowable.merge(
            Flowable.just(StationSelectionEntity(SelectionEntityMode.MANUAL)),
            tunnel.getStationSelectionForSource(source.id)
                .toFlowable(BackpressureStrategy.LATEST)
        )
            .switchMap {
                println("deviceBrowseSource: $it")
                when (it.selectionMode) {
                    SelectionEntityMode.PRESET -> {
                        getFavoritesRoot(source).toFlowable()
                    }
                    SelectionEntityMode.STATION -> {
                        getRoot(source).toFlowable()
                    }
                    SelectionEntityMode.MANUAL -> getRoot(source).toFlowable()
                }
            }
            .distinctUntilChanged()
            .switchMap {
                getList(it, false)
            }

    /**
     * Non-favorites paths are parsed after the first ':', so "device:2" gives 2. The flow emits
     * the cached row count at once and again on each update for that id. The count is 0 while
     * nothing is cached.
     */
    override fun getList(parent: BrowseRowEntity, cached: Boolean):
            Flowable<BrowseListEntity> =
        if (parent.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX"))
            getFavoritesList(parent)
        else {
            parent.path.substringAfter(':').toInt().let {
                Flowable.merge(
                    Flowable.just(it),
                    browseMapUpdate.toFlowable(BackpressureStrategy.LATEST)
                        .filter { i -> i == it }
                )
                    .map {
                        synchronized(browseMapLock) {
                            BrowseListEntity(parent.path, parent.name, browseMap[it]?.size ?: 0)
                        }
                    }
            }
        }

    /**
     * The id is taken after the last ':', so "device:preset:2" gives 2. Updates for other ids are
     * filtered out.
     */
    private fun getFavoritesList(parent: BrowseRowEntity): Flowable<BrowseListEntity> =
        parent.path.substringAfterLast(':').toInt().let {
            Flowable.merge(
                Flowable.just(it),
                favoritesMapUpdate.toFlowable(BackpressureStrategy.LATEST)
                    .filter { i -> i == it }
            )
                .map {
                    synchronized(favoritesMapLock) {
                        BrowseListEntity(parent.path, parent.name, favoritesMap[it]?.size ?: 0)
                    }
                }
                .doOnNext {
                    println("favorites List = $it")
                }
        }


    /**
     * Looks up the play source by the parsed id to get its entity, then maps every cached row with
     * its position through DeviceBrowseMapper. It returns an empty list when nothing is cached for
     * that id.
     */
    override fun getRows(list: BrowseListEntity, from: Int, to: Int):
            Single<List<BrowseRowEntity>> =
        if (list.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX"))
            getFavoriteRows(list, from, to)
        else {
            val s = list.path.substringAfter(':')
            sourceRepository.getPlaySource(s.toInt())
                .map { ps ->
                    synchronized(browseMapLock) {
                        browseMap[ps.id]?.mapIndexed { i, row ->
                            DeviceBrowseMapper.mapToBrowseRow(
                                PlaySourceMapper.mapToEntity(ps), row, i
                            )
                        } ?: emptyList()
                    }
                }
        }

    /**
     * Same lookup as getRows, but over favoritesMap and mapped with mapToFavorite. It is open so
     * subclasses can replace how favorite rows are built.
     */
    protected open fun getFavoriteRows(list: BrowseListEntity, from: Int, to: Int):
            Single<List<BrowseRowEntity>> =
        list.path.substringAfterLast(':')
            .let { s ->
                sourceRepository.getPlaySource(s.toInt())
                    .map { ps ->
                        synchronized(favoritesMapLock) {
                            favoritesMap[ps.id]?.mapIndexed { i, row ->
                                DeviceBrowseMapper.mapToFavorite(
                                    PlaySourceMapper.mapToEntity(ps), row, i
                                )
                            } ?: emptyList()
                        }
                    }
                    .doOnSuccess {
                        println("favorites rows = $it")
                    }
            }

    /**
     * Only favorites rows have a context menu. Any other row yields an error Single.
     */
    override fun getContextMenu(row: BrowseRowEntity): Single<ContextMenuEntity> =
        when {
            !row.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX") -> {
                Single.error(IllegalStateException("Context is not supported"))
            }
            else -> {
                deviceBrowseContextMenu.getContextMenu(row)
            }
        }

    /**
     * Favorites lists and device root lists both get the root context menu. A non-favorites path
     * containing '/' throws from this call itself rather than returning an error Single.
     */
    override fun getListContextMenu(list: BrowseListEntity): Single<ContextMenuEntity> =
        when {
            list.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX") -> {
                deviceBrowseContextMenu.getRootContextMenu(list)
            }
            list.path.contains('/') -> {
                throw IllegalArgumentException("Unable to get Context menu for Device sources")
            }
            else -> {
                // Get Context menu for device ROOT-item
                deviceBrowseContextMenu.getRootContextMenu(list)
            }
        }


    /**
     * A path without '/' is treated as a list and wrapped in a placeholder container row for the
     * generic action. Row actions are accepted only on favorites paths, for example
     * "device:preset:2/5" gives source 2 and index 5.
     */
    override fun invokeContextAction(action: ContextActionEntity):
            Single<ContextActionReplyEntity> =
        if (!action.path.contains('/')) {
            deviceBrowseContextMenu.invokeGenericAction(
                action,
                BrowseRowEntity(
                    action.path, 0,
                    BrowseRowEntityType.CONTAINER, ""
                )
            )
        } else {
            if (!action.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX")) {
                Single.error(IllegalStateException("Context is not supported"))
            } else {
                val source = action.path.substringAfterLast(':').substringBefore('/').toInt()
                val index = action.path.substringAfter('/').toInt()
                deviceBrowseContextMenu.invokeContextAction(source, index, action)
            }
        }

    override fun selectRow(selection: BrowseSelectionEntity): Completable {
        // For "device:preset:2/5" this gives source 2 and row 5. A path without '/' or a
        // non-numeric part throws NumberFormatException here.
        val source = selection.row.path.substringAfterLast(':').substringBefore('/').toInt()
        val row = selection.row.path.substringAfter('/').toInt()
        println("deviceBrowseSource: selectRow: row source = $source, " +
                "currentSource = ${currentPlaySource?.id}, ${currentPlaySource?.name}")
        return when {
            // The row belongs to the active source, so it is selected directly without switching.
            source == currentPlaySource?.id -> {
                performSelect(
                    source,
                    row,
                    selection.list.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX")
                )
            }
            else -> {
                // The source is fetched first to learn its media type, then switched, and the row
                // is selected only after the switch completes. doFinally reports the switch as
                // done on success, error or disposal, and fires that Completable without tracking
                // it.
                sourceRepository.getPlaySource(source)
                    .flatMapCompletable {
                        sourceRepository.switchActivePlaySource(
                            it.mediaType, SOURCE_SWITCH_DELAY
                        )
                            .andThen(
                                performSelect(
                                    source, row,
                                    selection.list.path.startsWith("$PATH_PREFIX:$FAVORITESS_PREFIX")
                                )
                            )
                    }
                    .doFinally {
                        sourceRepository.setSourceSwitchDone().subscribe()
                    }
            }
        }
    }

    /**
     * The preset flag comes from the list path. It chooses selectPreset for favorites and
     * selectItem otherwise, and both receive the same source id and index.
     */
    private fun performSelect(sourceId: Int, itemNumber: Int, preset: Boolean): Completable {
        println("deviceBrowseSource: performSelect: source = " +
                "$sourceId, itemNumber = $itemNumber, preset = $preset")
        return if (preset) {
            tunnel.selectPreset(
                sourceId,
                itemNumber
            )
        } else {
            tunnel.selectItem(
                sourceId,
                itemNumber
            )
        }
    }

    /**
     * Converts each total media time reported by the tunnel to a Long, keeping only the latest
     * value when the consumer falls behind.
     */
    fun getTotalDuration(): Flowable<Long> =
        tunnel.totalMediaTime
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.time.toLong() }
}
