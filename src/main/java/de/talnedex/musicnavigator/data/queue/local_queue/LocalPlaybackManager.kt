/*
 * Drives playback of a locally held queue by reacting to events from the microcontroller tunnel
 * and to state streams of the queue repository. The init block subscribes once to each source and
 * mirrors queue state (active flag, repeat mode, current index, queue type) into fields and
 * subjects that later handlers read synchronously. Track info reaches the device through
 * sendQueue: startPlayback, toNextTrack, toPrevTrack and queueNextTrack push a PendingTrackInfo,
 * and a single consumer on the io scheduler sends them one after another. busySubject blocks skip
 * commands while a current track is being sent, and url-hash reports, queue-type changes, send
 * failures or a 15-second timer clear it.
 */
package de.talnedex.musicnavigator.data.queue.local_queue

import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.data.model.tunnel.PlaybackControlCommand
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.QueueRepository
import de.talnedex.musicnavigator.domain.model.AirableErrorException
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.play.EmptyStreamUrlException
import de.talnedex.musicnavigator.domain.model.play.TrackInfoSendException
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Completable.complete
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.inject.Inject

/**
 * handles playback actions of the local queue
 */
class LocalPlaybackManager @Inject constructor(
    private val queue: QueueRepository,
    private val tunnel: MicrocontrollerTunnel,
    private val trackSender: TrackInfoSender,
    private val logger: Logger
) {
    /**
     * Mirrors queue.queueActive; while false, track-counter, next-track and url-hash events from
     * the tunnel are ignored.
     */
    private var isActive: Boolean = false
    /**
     * Passed unchanged to every trackSender call; set from outside this class.
     */
    var sourceId: Int = 0
    var queueType = QueueType.UNDEFINED

    private val disposables = CompositeDisposable()
    var stoppedState = BehaviorSubject.createDefault(true)
    val nextTrackChangedSubject = PublishSubject.create<NextTrackChange>()
    /**
     * Starts true, so track-counter events are dropped and toNextTrack/toPrevTrack do nothing
     * until a url hash or queue-type change clears it.
     */
    val busySubject = BehaviorSubject.createDefault(true)
    /**
     * Fallback timer; any emission of busySubject disposes it, so it only fires when nothing else
     * changed busy for 15 seconds.
     */
    private var busyTimer: Disposable? = null
    val currentStreamInfo: Flowable<String> = trackSender.streamInfo()
    /**
     * Local copy of queue.currentTrack so handlers can read the index synchronously; starts at 0
     * until the repository emits.
     */
    private val currentTrack = BehaviorSubject.createDefault(0)

    private val repeatStateSubject = BehaviorSubject.create<MediaRepeat>()

    /**
     * Entries with index 0 are the track to play now; index 1 is the following track to pre-queue
     * on the device.
     */
    private val sendQueue = PublishSubject.create<PendingTrackInfo>()
    /**
     * Counts consecutive EmptyStreamUrlException failures; reset by any successful send and by
     * startPlayback.
     */
    private var emptyStreamErrorCount = 0

    init {
        // Handles the device finishing a track: repeat-all advances the index, single repeat
        // leaves it, otherwise it advances unless on the last index. Example: queueSize 5 and
        // currentTrack 4 gives 4 < 4 false, so playback stops. incrementIndex only moves the index
        // and sends no track info.
        tunnel.incrementTrackCounter
            .filter { !busySubject.value!! && isActive }
            .flatMapCompletable {
                logger.log(
                    TAG,
                    "incrementTrackCounter currentTrack = ${currentTrack.value}, stopped = ${stoppedState.value}, buzy = ${busySubject.value}, repeat = ${repeatStateSubject.value}"
                )
                if (repeatStateSubject.value?.isRepeat == true) incrementIndex()
                else if (repeatStateSubject.value?.isSingleRepeat == true) complete()
                else queue.getActualQueueSize().flatMapCompletable { queueSize ->
                    if (currentTrack.value!! < queueSize - 1) incrementIndex()
                    else {
                        logger.log(TAG, "incrementTrackCounter LAST TRACK")
                        // Swallowing the error keeps this subscription alive, since an error
                        // inside flatMapCompletable would end the whole stream.
                        stopPlayback().onErrorComplete()
                    }
                }
            }
            .subscribe({}, { logger.log(TAG, "onIncrementTrackCounter error $it") })
            .addTo(disposables)

        tunnel.nextTrackRequest
            .filter { isActive }
            .flatMapCompletable {
                logger.log(
                    TAG,
                    "getNextTrack index = $it, currentTrack = ${currentTrack.value}"
                )
                queueNextTrack().onErrorComplete()
            }.subscribe({}, { logger.log(TAG, "queueNextTrack error $it") })
            .addTo(disposables)

        // A NO_STREAM hash during a source switch is ignored; otherwise busy is cleared, stopped
        // mirrors whether nothing plays, and NO_STREAM also marks the queue inactive.
        tunnel.currentUrlHash
            .filter { isActive }
            .flatMapCompletable { getHash ->
                trackSender.isSourceSwitching().firstOrError().flatMapCompletable { switchingSource ->
                    logger.log(TAG, "getHash = $getHash, empty = ${getHash == NO_STREAM}, switchingSource = $switchingSource")
                    if (switchingSource && getHash == NO_STREAM) complete()
                    else {
                        busySubject.onNext(false)
                        stoppedState.onNext(getHash == NO_STREAM)
                        if (getHash == NO_STREAM) queue.setQueueActive(false)
                        else complete()
                    }
                }.onErrorComplete {
                    logger.log(TAG, "currentUrlHash error $it")
                    true
                }
            }.subscribe()
            .addTo(disposables)

        // The repository's boolean from skipToNext/skipToPrev decides whether the local queue
        // handles the skip; this handler is not gated by isActive, and errors go to queue.onError
        // and are swallowed.
        tunnel.playbackControlCommands
            .flatMapCompletable {
                logger.log(TAG, "playbackControlCommand = ${it.name}")
                when (it) {
                    PlaybackControlCommand.NEXT -> {
                        queue.skipToNext()
                            .flatMapCompletable {
                                if (it) toNextTrack()
                                else complete()
                            }
                    }

                    PlaybackControlCommand.PREV -> {
                        queue.skipToPrev()
                            .flatMapCompletable {
                                if (it) toPrevTrack()
                                else complete()
                            }
                    }
                }.onErrorComplete {
                    queue.onError(it)
                    true
                }
            }.subscribe({}, {
                queue.onError(it)
            })
            .addTo(disposables)

        queue.queueActive
            .doOnNext {
                isActive = it
            }
            .subscribe()
            .addTo(disposables)

        queue.getQueueRepeatState()
            .doOnNext {
                logger.log("QueueRepo", "repeat = $it")
                repeatStateSubject.onNext(it)
            }
            .subscribe()
            .addTo(disposables)

        queue.currentTrack
            .doOnNext {
                logger.log(TAG, "currentTrackChange = $it")
                currentTrack.onNext(it)
            }
            .subscribe()
            .addTo(disposables)

        // newZero of -1 is ignored; playFromZero restarts playback from the current index, any
        // other change re-sends the following track.
        nextTrackChangedSubject
            .flatMapCompletable {
                logger.log(TAG, "currentTrack = ${currentTrack.value}, next = $it")
                if (it.newZero == -1) complete()
                else if (it.playFromZero) startPlayback().onErrorComplete()
                else queueNextTrack().onErrorComplete()
            }.onErrorComplete()
            .subscribe({}, { logger.logError(TAG, "nextTrackChanged error", it) })
            .addTo(disposables)

        queue.queueType
            .doOnNext {
                // Repeated emissions of the same type are ignored so that only a real change
                // resets stopped and busy.
                if (queueType == it) return@doOnNext
                logger.log(TAG, "QueueTypeChanged to ${it}")
                queueType = it
                stoppedState.onNext(true)
                busySubject.onNext(false)
            }
            .subscribe()
            .addTo(disposables)


        // With LATEST backpressure and an observeOn buffer of 1, sends run one at a time and a
        // burst of entries may collapse to the most recent one.
        sendQueue.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io(), false, 1)
            .concatMapCompletable {
                // Entries arriving while stopped are dropped; send errors are reported and
                // swallowed so the consumer keeps running.
                if (stoppedState.value == false)
                    sendTrackInfo(it.index, it.track)
                        .onErrorComplete {
                            queue.onError(RuntimeException("sendQueue: onErrorComplete:", it))
                            true
                        }
                else complete()
            }.subscribe({}, {
                logger.logError(TAG, "sendQueue: error: $it", it)
            }).addTo(disposables)

        // Also fires on the true emitted by sendTrackInfo, cancelling any earlier timer before a
        // new one is started on success.
        busySubject.doOnNext {
            println("$TAG: Busy changed = $it, timerActive = ${busyTimer != null}")
            busyTimer?.dispose()
            busyTimer = null
        }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * If getNextEnabledRow finds no row the Maybe is empty and the Completable completes without
     * changing anything.
     */
    fun startPlayback(): Completable =
        queue.currentTrack.firstOrError()
            .flatMapMaybe { currentTrack ->
                queue.getNextEnabledRow(currentTrack)
            }
            .flatMapCompletable { row ->
                logger.log(TAG, "startPlayback row = (${row.index} - [${row.name}])")
                // Set before pushing to sendQueue, because the consumer drops entries while
                // stopped.
                stoppedState.onNext(false)
                queue
                    .setQueueActive(true)
                    .andThen(queue.setCurrentTrack(row.index))
                    .doOnComplete {
                        emptyStreamErrorCount = 0
                        sendQueue.onNext(
                            PendingTrackInfo(
                                0,
                                row
                            )
                        )
                    }
            }

    /**
     * The busy check runs when this method is called, not on subscription; while busy the skip is
     * dropped.
     */
    fun toNextTrack() =
        if (busySubject.value == true) complete()
        else {
            logger.log(TAG, "toNextTrack")
            queue.incrementCurrentTrack()
                .flatMapMaybe { currentTrack ->
                    queue.getNextEnabledRow(currentTrack)
                }
                .flatMapCompletable { row ->
                    queue.setCurrentTrack(row.index)
                        .doOnComplete {
                            sendQueue.onNext(
                                PendingTrackInfo(
                                    0,
                                    row
                                )
                            )
                        }
                }
        }

    /**
     * Mirrors toNextTrack but searches backwards with getPrevEnabledRow.
     */
    fun toPrevTrack() =
        if (busySubject.value == true) complete()
        else {
            logger.log(TAG, "toPrevTrack")
            queue.decrementCurrentTrack()
                .flatMapMaybe { currentTrack ->
                    queue.getPrevEnabledRow(currentTrack)
                }
                .flatMapCompletable { row ->
                    queue.setCurrentTrack(row.index)
                        .doOnComplete {
                            sendQueue.onNext(
                                PendingTrackInfo(
                                    0,
                                    row
                                )
                            )
                        }
                }
        }

    /**
     * stoppedState has a default value, so the non-null assertion holds.
     */
    fun togglePlayPause() =
        if (stoppedState.value!!)
            startPlayback()
        else
            tunnel.togglePlayback()

    /**
     * Stopped is set at call time, before the returned Completable is subscribed.
     */
    fun stopPlayback(): Completable {
        stoppedState.onNext(true)
        return tunnel.stopPlayBack()
    }

    /**
     * fromAction defers setting stopped until subscription, unlike stopPlayback.
     */
    fun resetQueueActive() =
        Completable.fromAction {
            stoppedState.onNext(true)
        }.andThen(queue.setQueueActive(false))

    fun toggleRepeat() =
        tunnel.repeatPlayback()

    fun toggleShuffle() =
        tunnel.shufflePlayback()

    /**
     * Moves the index like toNextTrack but pushes nothing to sendQueue and ignores busy.
     */
    private fun incrementIndex(): Completable {
        return queue.incrementCurrentTrack()
            .flatMapMaybe { currentTrack ->
                queue.getNextEnabledRow(currentTrack)
            }
            .flatMapCompletable { row ->
                queue.setCurrentTrack(row.index)
            }
    }

    /**
     * Index 0 marks the player busy for the whole send; busy is cleared again on every failure
     * path before a skip, because toNextTrack checks busy when it is built.
     */
    private fun sendTrackInfo(index: Int, track: BrowseRow): Completable {
        if (index == 0) busySubject.onNext(true)
        logger.log(TAG, "sendTrackInfo: index = $index, track = $track")
        return when {
            // A row without link cannot be played: it is disabled and the queue moves on (skip for
            // the current track, pre-queue the next otherwise).
            track.link == null -> {
                if (index == 0) busySubject.onNext(false)
                queue.disableTrack(track.index)
                    .andThen(
                        if (index == 0) toNextTrack()
                        else queueNextTrack()
                    )
            }

            // A following track without content format is skipped without disabling it.
            track.contentFormat == null && index != 0 -> complete()

            else -> {
                val entity = BrowseRowMapper.mapToEntity(track)
                (
                        when {
                            // Airable paths retry on the errors listed in shouldRepeat; the retry
                            // count starts at 1, so count < 4 allows three retries, four attempts
                            // in all.
                            entity.path.startsWith("airable:") ->
                                trackSender.sendAirableTrackInfo(
                                    sourceId,
                                    entity,
                                    index,
                                    queueType
                                )
                                    .retry { count, e ->
                                        logger.log(
                                            TAG,
                                            "sendTrackInfo airableRetry: ex = $e, count = $count"
                                        )
                                        e.shouldRepeat() && count < TIMEOUT_RETRY_COUNT
                                    }

                            else -> trackSender.sendUpnpTrackInfo(
                                sourceId,
                                entity,
                                index,
                                queueType
                            )
                        }
                        )
                    .doOnComplete {
                        emptyStreamErrorCount = 0
                        // Busy stays true after a successful current-track send until a url hash
                        // or the 15-second timer clears it.
                        if (index == 0) startBusyTimer()
                    }.onErrorResumeNext {
                        busySubject.onNext(false)
                        val isEmptyStream = it is EmptyStreamUrlException
                        if (isEmptyStream) emptyStreamErrorCount++
                        queue.onError(TrackInfoSendException("", track, index, it))
                        if (isEmptyStream && emptyStreamErrorCount < EMPTY_STREAM_SKIPS) {
                            queue.disableTrack(track.index)
                                .andThen(
                                    if (index == 0) toNextTrack()
                                    else queueNextTrack()
                                )
                        } else if (isEmptyStream) queue.disableTrack(track.index)
                        else if (it is AirableErrorException)
                            queue.disableTrack(track.index)
                                .andThen(
                                    if (index == 0) toNextTrack()
                                    else queueNextTrack()
                                )
                        else if (index == 0) resetQueueActive()
                        else complete()
                    }
                    .doOnComplete {
                        logger.log(TAG, "sendTrackInfo: completed!!")
                    }
            }
        }
    }

    /**
     * The lock only covers building the Completable; the work runs later on subscription.
     */
    @Synchronized
    private fun queueNextTrack(): Completable =
        queue.getActualQueueSize().flatMapCompletable { queueSize ->
            logger.log(
                TAG,
                "queueNextTrack currentTrack = ${currentTrack.value}, queueSize = $queueSize, repeat = ${repeatStateSubject.value}"
            )
            // Nothing is queued after the last index unless a repeat mode is set; a repeat value
            // not yet received compares false here, so it falls through to the branch below.
            if (currentTrack.value!! >= queueSize - 1 &&
                repeatStateSubject.value?.isRepeat == false &&
                repeatStateSubject.value?.isSingleRepeat == false
            ) complete()
            else {
                // Example with queueSize 5: single repeat on index 4 gives 4, index 4 otherwise
                // wraps to 0, index 2 gives 3.
                val next = when {
                    repeatStateSubject.value?.isSingleRepeat == true -> currentTrack.value!!
                    currentTrack.value!! >= queueSize - 1 -> 0
                    else -> currentTrack.value!! + 1
                }
                // getNextEnabledRow may return a later row than next if rows are disabled; an
                // empty result queues nothing.
                queue.getNextEnabledRow(next)
                    .doOnSuccess {
                        sendQueue.onNext(
                            PendingTrackInfo(
                                1,
                                it
                            )
                        )
                    }
                    .ignoreElement()
            }
        }

    /**
     * Clears busy after 15 seconds if no url hash arrived; this subscription is not added to
     * disposables.
     */
    private fun startBusyTimer() {
        busyTimer = Completable.timer(15L, TimeUnit.SECONDS)
            .doOnComplete {
                println("$TAG: onBusyTimer: currentValue = ${busySubject.value}")
                if (busySubject.value == true) busySubject.onNext(false)
            }.subscribe()
    }


    companion object {
        /**
         * Errors considered transient enough to retry an airable send.
         */
        private fun Throwable.shouldRepeat(): Boolean =
            this is TimeoutException || this is IOException || this is AirableErrorException || this is SocketTimeoutException


        private const val TAG = "queue playback"
        /**
         * Hash value that currentUrlHash reports when the device plays nothing.
         */
        const val NO_STREAM = 633259780
        /**
         * Upper bound on consecutive empty-stream failures that still skip to another track.
         */
        const val EMPTY_STREAM_SKIPS = 10
        const val TIMEOUT_RETRY_COUNT = 4
    }

    /**
     * index is 0 for the track to play now and 1 for the one to pre-queue.
     */
    private data class PendingTrackInfo(val index: Int, val track: BrowseRow)
}
