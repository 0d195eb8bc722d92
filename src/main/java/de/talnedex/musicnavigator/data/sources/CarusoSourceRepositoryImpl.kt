/*
 * Tracks two selections for the connected player: the source being browsed and the source playing
 * now. Play-source changes come from the tunnel's cover-art stream and from browse selections of
 * non-local sources. Both paths go through activePlaySourceId, so the same source is not emitted
 * twice in a row. A browse selection first reads the device status and powers the device on if
 * needed, then either records the new id or sends a select command over the tunnel, depending on
 * media type. Both subscriptions start in init and are held in one CompositeDisposable.
 */
package de.talnedex.musicnavigator.data.sources

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.tunnel.PlayScreenSource
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.SourceCache
import de.talnedex.musicnavigator.domain.interactor.queue.ClearSourceQueue
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class CarusoSourceRepositoryImpl @Inject constructor(
        deviceRepository: DeviceRepository,
        sourceCache: SourceCache,
        val tunnel: CarusoMicrocontrollerTunnel,
        logger: Logger,
        private val clearSourceQueue: ClearSourceQueue
) : BaseSourceRepository(deviceRepository, sourceCache, tunnel, logger) {

    /**
     * A BehaviorSubject, so each new subscriber of getActivePlaySource gets the last play source
     * at once. It emits only when the play-source id changes.
     */
    private val activePlaySourceSubject = BehaviorSubject.create<PlaySourceEntity>()
    /**
     * -1 means no play source is known yet. resetCurrentDevice sets it back, so the next device's
     * source is emitted even if its id equals the old one.
     */
    private var activePlaySourceId = -1
    private var subscriptions = CompositeDisposable()

    override fun resetCurrentDevice(device: PlayerDeviceEntity) {
        super.resetCurrentDevice(device)
        activePlaySourceId = -1
    }

    init {
        subscriptions.add(getActivePlaySourceFromTunnel())
        subscriptions.add(listenActiveBrowseSource())
    }

    /**
     * Maps each cover-art update to its play screen source, drops UNKNOWN and records the rest as
     * the play source. For DEVICE_PLAYBACK values it also clears the source queue. onErrorComplete
     * turns a failed clear into a logged completion, so the error cannot end this long-lived
     * subscription.
     */
    private fun getActivePlaySourceFromTunnel(): Disposable {
        return tunnel.coverArtInfo
                .observeOn(Schedulers.io())
                .map { it.playScreenSource }
                .filter { it != PlayScreenSource.UNKNOWN }
                .doOnNext { println("SourcesRepo: playScreenSource = $it") }
                .doOnNext { setActivePlaySource(it) }
                .filter { PlayScreenSource.DEVICE_PLAYBACK.contains(it) }
                .flatMapCompletable {
                    clearSourceQueue.execute()
                            .doOnError { println("SourcesRepo: clearSourceQueue failed: $it") }
                            .onErrorComplete()
                }
                .subscribe()
    }

    /**
     * Only media types outside LOCAL_SOURCES become the play source here. Browsing SPOTIFY is
     * ignored, while a type not in the list sets the play source.
     */
    private fun listenActiveBrowseSource(): Disposable {
        return activeSourceSubject
                .filter { !LOCAL_SOURCES.contains(it.mediaType) }
                .subscribe { source -> setActiveExternalPlaySource(source.id) }
    }

    private fun setActivePlaySource(playScreenSource: PlayScreenSource) {
        // Matches by media type and takes the first hit, so when several sources share a type,
        // only the first one can become the play source.
        val source = sourceList.firstOrNull { it.mediaType == playScreenSource.mediaType }
        if (source == null) {
            println("SourcesRepo: can't find playScreen source for $playScreenSource")
            return
        }
        println("SourcesRepo: setActivePlaySource = $source")
        if (source.id == activePlaySourceId) {
            println("SourcesRepo: setActivePlaySource - already selected")
            return
        }
        println("SourcesRepo: setActivePlaySource $source")
        activePlaySourceId = source.id
        activePlaySourceSubject.onNext(source)
    }

    private fun setActiveExternalPlaySource(sourceId: Int) {
        // Checks the id before the lookup. An id missing from sourceList leaves the state
        // unchanged without logging.
        if (sourceId == activePlaySourceId) {
            println("SourcesRepo: setActiveExternalPlaySource - already selected")
            return
        }
        val source = sourceList.firstOrNull { it.id == sourceId }
        if (source != null) {
            println("SourcesRepo: setActiveExternalPlaySource $source")
            activePlaySourceId = sourceId
            activePlaySourceSubject.onNext(source)
        }
    }

    override fun getActiveBrowseSource(): Observable<PlaySource> =
            activeSourceSubject.map { PlaySourceMapper.mapFromEntity(it) }

    override fun setActiveBrowseSource(source: PlaySource): Completable {
        val entity = PlaySourceMapper.mapToEntity(source)
        println("SourcesRepo: setActiveBrowseSource: $source")
        return deviceRepository.getDeviceStatus()
                .take(1)
                .flatMapSingle { status ->
                    if (!status.on && status.appStandby) {
                        println("SourcesRepo: power on")
                        tunnel.powerOn()
                                .andThen(Single.just(entity))
                    } else {
                        Single.just(entity)
                    }
                }
                .flatMapCompletable { performSelect(it) }
    }

    private fun performSelect(sourceEntity: PlaySourceEntity): Completable {
        println("SourcesRepo: setActiveBrowseSource: current = $activeSourceId, new = ${sourceEntity.id}, ${sourceEntity.name}")
        // Re-selecting the current source only re-notifies. Types in ASYNC_BROWSE_SOURCES just
        // record the id. All other types send selectSource over the tunnel; for example,
        // INTERNET_RADIO is not in that list, so it goes through the tunnel.
        return when {
            activeSourceId == sourceEntity.id ->
                Completable.fromAction {
                    notifyActiveSource()
                }
            ASYNC_BROWSE_SOURCES.contains(sourceEntity.mediaType) ->
                Completable.fromAction {
                    activeSourceId = sourceEntity.id
                    notifyActiveSource()
                }
            else -> {
                // activeSourceId is set when the Completable is built, before selectSource
                // completes, and it is restored if the selection fails.
                val previousSourceId = activeSourceId
                activeSourceId = sourceEntity.id
                microcontrollerTunnel.selectSource(sourceEntity)
                        .doOnError {
                            // Restores the old id only if no later selection has changed
                            // activeSourceId in the meantime.
                            if (activeSourceId == sourceEntity.id) {
                                activeSourceId = previousSourceId
                            }
                        }
                        .doOnComplete { notifyActiveSource() }
            }
        }
    }

    override fun getActivePlaySource(): Observable<PlaySource> {
        return activePlaySourceSubject.map { PlaySourceMapper.mapFromEntity(it) }
    }

    override fun setActivePlaySource(source: PlaySource): Completable {
        println("SourcesRepo: sendActivePlaySource: $source")
        // Only sends the command and leaves activePlaySourceId and the subject as they are; those
        // change only through the two paths above.
        return microcontrollerTunnel.selectSource(PlaySourceMapper.mapToEntity(source))
    }

    @Synchronized
    override fun shouldApplyActiveSource(sourceId: Int): Boolean {
        println("SourcesRepo: shouldApplyBrowseSource activeSourceId = $activeSourceId, sourceId = $sourceId")
        if (activeSourceId == -1) {
            return true
        }
        val source = sourceList.firstOrNull { it.id == sourceId }
        if (source == null) {
            return false
        }
        // USB media is treated like an external source here
        val notLocal = !(LOCAL_SOURCES.contains(source.mediaType) && source.mediaType != MediaTypeEntity.USB_MEDIA)
        val notSame = source.id != activeSourceId
        println("SourcesRepo: shouldApplyBrowseSource notLocal = $notLocal, notSame = $notSame")
        return notLocal && notSame
    }

    companion object {

        /**
         * Used to skip browse sources when choosing the play source, and to decide whether
         * shouldApplyActiveSource applies a source.
         */
        val LOCAL_SOURCES = listOf(
                MediaTypeEntity.NETWORK,
                MediaTypeEntity.PODCASTS,
                MediaTypeEntity.INTERNET_RADIO,
                MediaTypeEntity.TIDAL,
                MediaTypeEntity.QOBUZ,
                MediaTypeEntity.DEEZER,
                MediaTypeEntity.SPOTIFY,
                MediaTypeEntity.USB_MEDIA
        )

        /**
         * LOCAL_SOURCES without INTERNET_RADIO and USB_MEDIA. Selecting one of these sends no
         * tunnel command.
         */
        val ASYNC_BROWSE_SOURCES = listOf(
                MediaTypeEntity.NETWORK,
                MediaTypeEntity.PODCASTS,
                MediaTypeEntity.TIDAL,
                MediaTypeEntity.QOBUZ,
                MediaTypeEntity.DEEZER,
                MediaTypeEntity.SPOTIFY
        )
    }
}
