package de.talnedex.musicnavigator.data.sources

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.SourceCache
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * The sources of the current device: the list cached for it, kept up to date with the sources the
 * device reports through the tunnel, and the source the device reports as selected. Which source
 * the app browses and plays is left to the device-specific subclasses.
 *
 * All changes of the list and of the active source happen on one single-threaded scheduler, so
 * the tunnel, the device and the cache streams never change them at the same time.
 */
abstract class BaseSourceRepository(
    protected val deviceRepository: DeviceRepository,
    protected val sourceCache: SourceCache,
    protected val microcontrollerTunnel: MicrocontrollerTunnel,
    protected val logger: Logger
) : SourceRepository {

    /**
     * The selected source of the device, emitted again whenever its entry changes.
     */
    protected val activeSourceSubject: BehaviorSubject<PlaySourceEntity> = BehaviorSubject.create()
    /**
     * -1 until the device reports a selection, and again after a device change. While no listed
     * source has this id, notifyActiveSource emits nothing.
     */
    protected var activeSourceId: Int = -1
    /**
     * Set only through setAcceptBrowseSourceChange. This class never reads it.
     */
    protected var acceptsBrowseSourceChange: Boolean = true

    /**
     * The sources of the current device in the user's order.
     */
    protected var sourceList: List<PlaySourceEntity> = emptyList()
        /**
         * Changed only through resetSourceList, so every new list also reaches sourcesSubject and
         * the active source.
         */
        private set

    /**
     * The main subdevice of each master device, one for each device of the system.
     */
    protected val mainSubdevices: List<PlaySourceEntity>
        get() = sourceList.filter { it.isMainSubdevice }

    /**
     * Replays the latest list, so getPlaySource reads the current list with firstOrError. Before
     * the first list it waits for one.
     */
    private val sourcesSubject = BehaviorSubject.create<List<PlaySourceEntity>>()
    /**
     * Starts false: no switch runs until switchActivePlaySource.
     */
    private val sourceSwitchingSubject = BehaviorSubject.createDefault(false)
    /**
     * Publish only: each report restarts the debounce in listenRespondedSources.
     */
    private val respondedSubject = PublishSubject.create<Int>()
    /**
     * Ids reported since the last connection or configuration change. Read and changed only on
     * scheduler.
     */
    private val respondedIds = HashSet<Int>()
    /**
     * Null until the first device arrives; onSourceResponded drops reports while it is null.
     */
    private var currentDeviceId: String? = null
    /**
     * One thread, so list, active source and responded ids change in the order the events arrive.
     */
    private val scheduler = Schedulers.single()

    /**
     * These subscriptions start in the constructor and are never disposed; they live as long as
     * the repository.
     */
    init {
        listenCurrentDevice()
        listenSourceSelect()
        listenRespondedSources()
    }

    /**
     * A new device brings its cached sources; every connection of it subscribes anew to the
     * sources the tunnel reports, because the tunnel starts a new source stream for each
     * connection.
     */
    private fun listenCurrentDevice() {
        deviceRepository.getCurrentDevice()
            .observeOn(scheduler)
            .doOnNext { device ->
                if (device.uuid != currentDeviceId) {
                    // Only a different device resets; a new emission of the same device, such as a
                    // state change, keeps the list.
                    resetCurrentDevice(PlayerDeviceMapper.mapToEntity(device))
                }
            }
            .map { it.connectionState == ConnectionState.CONNECTED }
            .distinctUntilChanged()
            .switchMap { connected ->
                if (connected) {
                    // Cleared before the tunnel is subscribed, so the check after this connection
                    // counts only sources reported on it. A configuration change clears it the
                    // same way and emits nothing itself.
                    Completable.fromAction { respondedIds.clear() }
                        .subscribeOn(scheduler)
                        .andThen(Observable.merge(
                            microcontrollerTunnel.getPlaySources(),
                            microcontrollerTunnel.deviceConfigurationChanged()
                                .observeOn(scheduler)
                                .doOnNext { respondedIds.clear() }
                                .ignoreElements()
                                .toObservable()
                        ))
                } else {
                    // A disconnect makes switchMap dispose the tunnel streams of the previous
                    // connection.
                    Observable.empty()
                }
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .concatMap { transformSource(it) }
            .observeOn(scheduler)
            .subscribe({ onSourceResponded(it) }, { logger.logError(TAG, "sources error", it) })
    }

    /**
     * Tunnel ids are mapped to app ids before the subclass decides whether the selection applies.
     */
    private fun listenSourceSelect() {
        microcontrollerTunnel.getSourceSelect()
            .observeOn(scheduler)
            .map { transformSourceId(it) }
            .filter { shouldApplyActiveSource(it) }
            .subscribe({ selectSource(it) }, { logger.logError(TAG, "source select error", it) })
    }

    /**
     * Once the device has stopped reporting sources for a while, the sources it did not report
     * are marked unavailable.
     */
    private fun listenRespondedSources() {
        // Emits RESPONSE_TIMEOUT ms after the last report, so one check runs per burst of reports.
        respondedSubject
            .debounce(RESPONSE_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .flatMapCompletable {
                // An error ends only this check; without onErrorComplete it would end the
                // subscription and no later check would run.
                checkRespondedSources()
                    .andThen(afterCheckRespondedSources())
                    .onErrorComplete()
            }
            .subscribe()
    }

    private fun checkRespondedSources(): Completable = Completable.defer {
        logger.log(TAG, "checkRespondedSources: responded = $respondedIds")
        // Only sources still available count, so unavailable ones are not saved again. Example:
        // ids 1, 2, 3 available and {1, 3} responded: 2 becomes unavailable.
        val missing = sourceList.filter { !respondedIds.contains(it.id) && it.available }
        if (missing.isEmpty()) {
            Completable.complete()
        } else {
            updateSourceList(sourceList.map { source ->
                if (missing.contains(source)) source.copy(available = false) else source
            })
        }
    }

    /**
     * A source the device reports again keeps the choices of the user (favorite, icon, order)
     * and takes everything else from the device; a media type the device did not report in time
     * keeps the one known. A new source is added at the end.
     */
    private fun onSourceResponded(reported: PlaySourceEntity) {
        logger.log(TAG, "source responded: $reported")
        // Reports before any device are neither listed nor counted as responded.
        val deviceId = currentDeviceId ?: return
        respondedIds.add(reported.id)
        val known = sourceList.firstOrNull { it.id == reported.id }
        val newList = if (known == null) {
            // A new source goes at the end, tagged with the current device's id.
            sourceList + reported.copy(deviceId = deviceId)
        } else {
            sourceList.map {
                if (it.id != reported.id) it
                else it.copy(
                    selectCommand = reported.selectCommand,
                    name = reported.name,
                    mediaType = if (reported.mediaType == MediaTypeEntity.UNDEFINED) it.mediaType else reported.mediaType,
                    browsable = reported.browsable,
                    disabled = reported.disabled,
                    available = reported.available
                )
            }
        }
        // The list and its subscribers are updated before the save runs, whether the save succeeds
        // or not.
        updateSourceList(newList).subscribe({}, { logger.logError(TAG, "save sources error", it) })
        // Sent after the list is updated, so the debounced check sees this source as responded.
        respondedSubject.onNext(reported.id)
    }

    private fun updateSourceList(newList: List<PlaySourceEntity>): Completable {
        resetSourceList(newList)
        // With no device the list stays in memory only.
        return currentDeviceId?.let { sourceCache.saveSourceList(newList) } ?: Completable.complete()
    }

    /**
     * Hook for devices whose tunnel reports one source that the app shows as several.
     */
    protected open fun transformSource(sourceEntity: PlaySourceEntity): Flowable<PlaySourceEntity> =
        Flowable.just(sourceEntity)

    /**
     * Hook for devices whose tunnel reports a source under another id than the app's.
     */
    protected open fun transformSourceId(id: Int): Int = id

    /**
     * Replaces the sources, tells every subscriber and emits the active source again, as its
     * entry may have changed.
     */
    protected open fun resetSourceList(newList: List<PlaySourceEntity>) {
        sourceList = newList
        sourcesSubject.onNext(newList)
        // After the list is replaced, so the active source is looked up in the new list.
        notifyActiveSource()
    }

    /**
     * Forgets the sources and the active source of the previous device and loads the ones cached
     * for the new one.
     */
    protected open fun resetCurrentDevice(device: PlayerDeviceEntity) {
        logger.log(TAG, "resetCurrentDevice: ${device.uuid}")
        currentDeviceId = device.uuid
        // Reset before the list, so the empty list below emits no active source.
        activeSourceId = -1
        respondedIds.clear()
        resetSourceList(emptyList())
        // A cache read that ends after another device was chosen is dropped by the filter.
        sourceCache.getPlayerSources(device.uuid)
            .observeOn(scheduler)
            .filter { device.uuid == currentDeviceId }
            .subscribe({ cached ->
                // Sources the device reported while the cache was read are applied again on top
                // of it, so they keep the choices cached for them.
                val reported = sourceList
                resetSourceList(cached)
                reported.forEach { onSourceResponded(it) }
            }, { logger.logError(TAG, "load sources error", it) })
    }

    /**
     * Runs after each check of responded sources; its errors are swallowed with the check's.
     */
    protected open fun afterCheckRespondedSources(): Completable = Completable.complete()

    /**
     * Whether a source selected on the device becomes the active source.
     */
    protected abstract fun shouldApplyActiveSource(sourceId: Int): Boolean

    /**
     * Two sources of one master device are the device itself and its inputs.
     */
    protected open fun isSubdeviceOrInput(source1: PlaySourceEntity, newSource: PlaySourceEntity): Boolean =
        source1.masterDeviceId == newSource.masterDeviceId

    /**
     * Takes effect even if the id is not listed yet; notifyActiveSource emits it once the list has
     * it.
     */
    protected fun selectSource(sourceId: Int) {
        logger.log(TAG, "selectSource: $sourceId")
        activeSourceId = sourceId
        notifyActiveSource()
    }

    /**
     * Emits nothing while the active source is not in the list; it is emitted once the list has
     * it.
     */
    protected fun notifyActiveSource() {
        sourceList.firstOrNull { it.id == activeSourceId }?.let { activeSourceSubject.onNext(it) }
    }

    override fun getAllPlaySources(): Observable<List<PlaySource>> =
        sourcesSubject.map { list -> list.map { PlaySourceMapper.mapFromEntity(it) } }

    /**
     * The sources the app offers: the ones the device hides are left out.
     */
    override fun getPlaySources(): Observable<List<PlaySource>> =
        sourcesSubject.map { list -> list.filter { !it.disabled }.map { PlaySourceMapper.mapFromEntity(it) } }

    /**
     * Media types are compared by name across the domain and data enums. With no source of that
     * type the Single fails with NoSuchElementException.
     */
    override fun getPlaySource(mediaType: MediaType): Single<PlaySource> =
        sourcesSubject.firstOrError()
            .map { list -> list.first { it.mediaType.name == mediaType.name } }
            .map { PlaySourceMapper.mapFromEntity(it) }

    /**
     * With no source of that id the Single fails with NoSuchElementException.
     */
    override fun getPlaySource(sourceId: Int): Single<PlaySource> =
        sourcesSubject.firstOrError()
            .map { list -> list.first { it.id == sourceId } }
            .map { PlaySourceMapper.mapFromEntity(it) }

    /**
     * The list is read at subscription, on scheduler, so it sees every earlier change.
     */
    override fun setSourceAvailability(sourceId: Int, available: Boolean): Completable =
        Completable.defer {
            updateSourceList(sourceList.map { if (it.id == sourceId) it.copy(available = available) else it })
        }.subscribeOn(scheduler)

    /**
     * The given order becomes the order of the sources; sources missing from the given list keep
     * their place after them.
     */
    override fun savePlaySources(playSources: List<PlaySource>): Completable =
        Completable.defer {
            // The current device's id replaces the given one; with no device the given id is kept.
            // Example: list [A, B, C] and given [C, A] gives [C, A, B].
            val saved = playSources.map { PlaySourceMapper.mapToEntity(it).copy(deviceId = currentDeviceId ?: it.deviceId) }
            updateSourceList(saved + sourceList.filter { source -> saved.none { it.id == source.id } })
        }.subscribeOn(scheduler)

    /**
     * The browse source goes back to the source that plays.
     */
    override fun resetActiveBrowseSource(): Completable =
        getActivePlaySource().firstOrError().flatMapCompletable { setActiveBrowseSource(it) }

    /**
     * Fails when no source has the media type, as getPlaySource does.
     */
    override fun setActivePlaySource(mediaType: MediaType): Completable =
        getPlaySource(mediaType).flatMapCompletable { setActivePlaySource(it) }

    /**
     * When the device plays an input of the given source, that input is the play source.
     */
    override fun getDevicePlaySource(source: PlaySource): PlaySource {
        // With no active source in the list, the given source is kept.
        val active = sourceList.firstOrNull { it.id == activeSourceId } ?: return source
        // The active source replaces the given one only when it is another source of the same
        // master device.
        return if (active.id != source.id && isSubdeviceOrInput(PlaySourceMapper.mapToEntity(source), active))
            PlaySourceMapper.mapFromEntity(active)
        else source
    }

    /**
     * Runs on the subscribing thread, not on scheduler.
     */
    override fun setAcceptBrowseSourceChange(accept: Boolean): Completable =
        Completable.fromAction { acceptsBrowseSourceChange = accept }

    override fun isSourceSwitching(): Observable<Boolean> = sourceSwitchingSubject

    override fun setSourceSwitchDone(): Completable =
        Completable.fromAction { sourceSwitchingSubject.onNext(false) }

    /**
     * The switch counts as running from the call until setSourceSwitchDone.
     */
    override fun switchActivePlaySource(mediaType: MediaType, delay: Long): Completable =
        Completable.fromAction { sourceSwitchingSubject.onNext(true) }
            .andThen(Completable.timer(delay, TimeUnit.MILLISECONDS))
            .andThen(setActivePlaySource(mediaType))

    /**
     * Clears only the cache; the list in memory is unchanged.
     */
    override fun clearDatabase(): Completable = sourceCache.clearDatabase()

    /**
     * Removes only cached sources; the list in memory is unchanged.
     */
    override fun removeDeviceSources(deviceId: String): Completable = sourceCache.removeDeviceSources(deviceId)

    companion object {
        const val TAG = "SourcesRepo"

        /**
         * The time without a new source report after which the sources are checked.
         */
        const val RESPONSE_TIMEOUT = 3000L
    }
}
