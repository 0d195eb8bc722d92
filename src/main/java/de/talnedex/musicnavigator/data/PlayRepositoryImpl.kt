/*
 * Tracks whichever playback source is current and exposes its state as reactive streams. A
 * BehaviorSubject holds that source, and each getter switchMaps to the matching stream of the
 * source, so subscribers move to a new source when it arrives. The control and seek methods act on
 * the source held when they are subscribed. When the device repository emits a device with a new
 * uuid, the held source is swapped for a default one wrapping the same source, the provider is
 * reset, and the provider's source stream is subscribed to again. A second subject holds a
 * player-controls flag that callers set, and that is forced to false when the source moves from
 * local to non-local.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.StationSelectMapper
import de.talnedex.musicnavigator.data.play.PlaybackSourceProvider
import de.talnedex.musicnavigator.data.play.main.DefaultPlaybackSource
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.StationSelection
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.PlayRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayRepositoryImpl @Inject constructor(
    deviceRepository: DeviceRepository,
    private val playbackSourceProvider: PlaybackSourceProvider,
    private val logger: Logger
) : PlayRepository {
    companion object {
        private const val TAG = "PlayRepository"
    }

    /**
     * Last device handled, compared by uuid so that repeated emissions of the same device don't
     * reset playback; while null, the first device passes unless its own uuid is null.
     */
    private var currentDevice: PlayerDevice? = null
    /**
     * Only one provider subscription is kept; resubscribe disposes the old one before storing the
     * new one.
     */
    private var subscription: Disposable? = null

    /**
     * Starts empty, so until the first source arrives the getters emit nothing and
     * invokeControlAction and seekToTime wait for a value.
     */
    private val playbackSourceSubject = BehaviorSubject.create<PlaybackSource>()
    /**
     * Starts at false, so new subscribers get a value at once.
     */
    private val playerControlsService = BehaviorSubject.createDefault(false)

    init {
        deviceRepository.getCurrentDevice()
            .filter { it.uuid != currentDevice?.uuid }
            .flatMapCompletable { device: PlayerDevice ->
                currentDevice = device
                // re-init playbackSourceSubject with default playback source
                if (playbackSourceSubject.hasValue()) {
                    logger.log(TAG, "set default playback source")
                    // The hasValue check above makes the non-null assertion hold here.
                    val source = playbackSourceSubject.value!!.source
                    playbackSourceSubject.onNext(DefaultPlaybackSource(source))
                }
                // re-init default subscription
                playbackSourceProvider.reset()
                    .doOnComplete {
                        // Resubscribing only after reset completes makes the new subscription read
                        // from the reset provider.
                        resubscribe()
                    }
            }
            .subscribe()
    }

    override val isPlayerControlsActive: Flowable<Boolean>
        get() = playerControlsService.toFlowable(BackpressureStrategy.LATEST)

    override fun setPlayerControlsActive(value: Boolean): Completable {
        return Completable.fromAction {
            playerControlsService.onNext(value)
        }
    }

    private fun resubscribe() {
        logger.log(TAG, "resubscribe...")
        subscription?.dispose()
        subscription = playbackSourceProvider.getPlaySource()
            .map {
                // Read before the onNext below, so this is the source being replaced.
                val previous = playbackSourceSubject.value
                logger.log("PlayRepository: QueueRepo",
                "source change " +
                        "previous = (${previous?.javaClass?.simpleName}, ${previous?.source?.name}, local = ${previous?.isLocal}" +
                "), new = " +
                        "(${it.javaClass.simpleName}, ${it.source.name}, local = ${it.isLocal})")
                Pair(previous, it)
            }
            .doOnNext {
                // The subject is updated for every emission at once; only the local-to-external
                // check below waits for the debounce.
                playbackSourceSubject.onNext(it.second)
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Only the last pair of a burst reaches this check: if local A, external B and
                // external C arrive within 300 ms, only (B, C) is checked, and since B isn't local
                // the flag is left unchanged.
                val (previous, current) = it
                if (previous != null && previous.isLocal && !current.isLocal) {
                    logger.log(TAG, "source change from local to external")
                    playerControlsService.onNext(false)
                }
            }
            .subscribe()
    }

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // switchMap drops the old source's stream as soon as a new source is emitted.
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getPlayInfo() }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getPlayState() }
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getMetadata() }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getAvailableControls() }
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getTrackTime() }
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getCurrentPlayQueueIndex() }
    }

    override fun getQueueDuration(): Flowable<Long> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getQueueDuration() }
    }

    override fun getStoppedState(): Flowable<Boolean> {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { it.getStoppedState() }
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        // firstElement takes the current source and completes, so the action runs once on that
        // source even if it changes later.
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST).firstElement()
            .flatMapCompletable {
                logger.log("PlayRepo", "InvokeControl: repo = ${it.javaClass.simpleName}, control = $control")
                it.invokeControlAction(control)
            }
    }

    override fun seekToTime(time: Int): Completable {
        return playbackSourceSubject.toFlowable(BackpressureStrategy.LATEST).firstElement()
            .flatMapCompletable {
                it.seekToTime(time)
            }
    }

    /**
     * Station selection comes straight from the provider, not from the current playback source.
     */
    override fun getStationSelect(): Flowable<StationSelection> =
        playbackSourceProvider.getStationSelect()
            .map { StationSelectMapper.mapFromEntity(it) }

}
