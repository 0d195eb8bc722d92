package de.talnedex.musicnavigator.data.queue

import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.data.queue.local_queue.LocalPlaybackManager
import de.talnedex.musicnavigator.data.repository.QueueRepository
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.ProgramSkip
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The local player: the queue state lives in the queue repository, the playback of the queue on
 * the device in the local playback manager.
 */
class LocalPlayerImpl(
    private val sourceRepository: SourceRepository,
    private val queueRepository: QueueRepository,
    private val localPlaybackManager: LocalPlaybackManager,
    private val logger: Logger
) : LocalPlayer {

    /**
     * The queue follows the device's play source: its media type picks the queue, and when the
     * source plays that queue, its id is the source the tracks are sent to. This subscription
     * lasts as long as the player.
     */
    init {
        // Errors here are only logged. After an error the stream has ended, and no later source
        // change reaches the queue.
        sourceRepository.getActivePlaySource()
            .doOnNext { source ->
                logger.log(TAG, "activePlaySource = $source")
                // This runs for every source, so the queue type follows the device even to sources
                // that have no local queue.
                queueRepository.setQueueType(source.mediaType)
                // sourceId changes only when the new source plays the manager's current queue
                // type. For any other source it keeps the last queue source.
                if (queueTypeToSource(localPlaybackManager.queueType) == source.mediaType) {
                    localPlaybackManager.sourceId = source.id
                }
            }
            .subscribe({}, { logger.logError(TAG, "activePlaySource error", it) })
    }

    /**
     * The queue is filled first. Playback starts only after that completes, and not at all if it
     * fails.
     */
    override fun startFromRow(row: BrowseRow): Completable =
        queueRepository.startFromRow(row)
            .andThen(localPlaybackManager.startPlayback())

    /**
     * The queue moves to the position before playback starts; a failure there skips playback.
     */
    override fun startFromTrack(position: Int): Completable =
        queueRepository.startFromTrack(position)
            .andThen(localPlaybackManager.startPlayback())

    override fun getCurrentRow(): Flowable<BrowseRow> = queueRepository.currentRow

    override fun getCurrentTrack(): Flowable<Int> = queueRepository.currentTrack

    override fun getAddPosition(additionType: QueueAdditionType, queueType: QueueType?): Single<Int> =
        queueRepository.getAddPosition(additionType, queueType)

    /**
     * Rows added right after the playing track of an active queue are what plays next, so the
     * track queued on the device is sent again.
     */
    override fun addQueueRows(rows: List<BrowseRow>, position: Int, queueType: QueueType?): Completable =
        queueRepository.addQueueRows(rows, position, queueType)
            .flatMapCompletable { playsNext ->
                if (playsNext) onNextTrackChanged(NextTrackChange(position)) else Completable.complete()
            }

    override fun setQueueActive(state: Boolean): Completable = queueRepository.setQueueActive(state)

    override fun getQueueActive(): Flowable<Boolean> = queueRepository.queueActive

    override fun getQueueReady(): Flowable<Boolean> = queueRepository.queueReady

    override fun getNewQueueEvent(): Flowable<Int> = queueRepository.newQueueEvent

    /**
     * The repository returns the next-track change caused by the new repeat state, and that change
     * is passed on to the device.
     */
    override fun setQueueRepeatState(repeat: MediaRepeat): Completable =
        queueRepository.setQueueRepeatState(repeat)
            .flatMapCompletable { onNextTrackChanged(it) }

    override fun getQueueRepeatState(): Flowable<MediaRepeat> = queueRepository.getQueueRepeatState()

    /**
     * Next and previous go through the queue first, which may refuse them (a program queue
     * without skips, the ends of a queue without repeat). Repeat and shuffle are switched on the
     * device, which reports the new state back through setQueueRepeatState.
     */
    override fun invokeControlAction(action: PlayControl): Completable {
        logger.log(TAG, "invokeControlAction: $action")
        // Any action other than the six below completes without an effect.
        return when (action) {
            PlayControl.PLAY -> localPlaybackManager.togglePlayPause()
            PlayControl.STOP -> localPlaybackManager.stopPlayback()
            // A false answer means the queue refused the skip, so the device is not told to move.
            PlayControl.NEXT -> queueRepository.skipToNext()
                .flatMapCompletable { if (it) localPlaybackManager.toNextTrack() else Completable.complete() }
            PlayControl.PREV -> queueRepository.skipToPrev()
                .flatMapCompletable { if (it) localPlaybackManager.toPrevTrack() else Completable.complete() }
            PlayControl.REPEAT -> localPlaybackManager.toggleRepeat()
            PlayControl.SHUFFLE -> localPlaybackManager.toggleShuffle()
            else -> Completable.complete()
        }
    }

    override fun getQueueType(): Flowable<QueueType> = queueRepository.queueType

    /**
     * The tracks of the queue go to the source that plays its type, even before the device has
     * switched to it.
     */
    override fun setQueueType(queueType: QueueType): Completable =
        sourceRepository.getPlaySource(queueTypeToSource(queueType))
            .doOnSuccess { localPlaybackManager.sourceId = it.id }
            .ignoreElement()
            .onErrorComplete()
            .andThen(Completable.fromAction { queueRepository.setQueueType(queueTypeToSource(queueType)) })

    override fun resetQueueActive(): Completable = localPlaybackManager.resetQueueActive()

    /**
     * A false result sends nothing. After a move, the next-track change is built from the current
     * track position, which is read once with firstOrError.
     */
    override fun moveToNext(path: String): Completable =
        queueRepository.moveToNext(path)
            .flatMapCompletable { moved ->
                if (moved) queueRepository.currentTrack.firstOrError()
                    .flatMapCompletable { onNextTrackChanged(NextTrackChange(it)) }
                else Completable.complete()
            }

    override fun getQueueSize(): Flowable<Int> = queueRepository.getQueueSize()

    override fun getQueueDuration(): Flowable<Long> = queueRepository.queueDuration

    /**
     * With LATEST, a slow subscriber sees only the newest busy state, never a backlog.
     */
    override fun getQueueBusyState(): Flowable<Boolean> =
        localPlaybackManager.busySubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Posting goes through the manager's subject, so every getQueueBusyState subscriber receives
     * it.
     */
    override fun setQueueBusyState(busy: Boolean): Completable =
        Completable.fromAction { localPlaybackManager.busySubject.onNext(busy) }

    override fun getQueueStoppedState(): Flowable<Boolean> =
        localPlaybackManager.stoppedState.toFlowable(BackpressureStrategy.LATEST)

    override fun clearQueue(): Completable = queueRepository.clearQueue()

    override fun getQueueRows(from: Int, to: Int): Single<List<BrowseRow>> =
        queueRepository.getQueueRows(from, to)

    override fun saveQueue(queueRows: List<BrowseRow>, queueType: QueueType): Completable =
        queueRepository.saveQueue(queueRows, queueType)

    override fun saveQueueSize(size: Int, firstRowIndex: Int, queueType: QueueType): Completable =
        queueRepository.saveQueueSize(size, firstRowIndex, queueType)

    override fun getErrors(): Flowable<Throwable> = queueRepository.errors

    override fun postError(error: Throwable): Completable =
        Completable.fromAction { queueRepository.onError(error) }

    /**
     * With nothing left to play the playback stops; otherwise the device gets the new next
     * track, or starts again when the playing track was removed.
     */
    override fun removeTracks(positions: List<Int>): Completable =
        queueRepository.removeTracks(positions)
            .flatMapCompletable {
                // STOP_PLAYBACK means nothing is left to play. Playback stops before the queue is
                // reset to inactive.
                if (it.newZero == NextTrackChange.STOP_PLAYBACK)
                    localPlaybackManager.stopPlayback()
                        .andThen(localPlaybackManager.resetQueueActive())
                else onNextTrackChanged(it)
            }

    override fun getCurrentStreamInfo(): Flowable<String> = localPlaybackManager.currentStreamInfo

    override fun moveTrack(move: TrackMove): Completable =
        queueRepository.moveTrack(move)
            .flatMapCompletable { onNextTrackChanged(it) }

    override fun saveSkips(skips: ProgramSkip): Completable = queueRepository.saveSkips(skips)

    override fun skipsAvailable(): Flowable<Boolean> = queueRepository.skipsAvailable()

    /**
     * The media type whose play source plays a queue of the given type; a program queue is played
     * by its service's source.
     */
    private fun queueTypeToSource(queueType: QueueType): MediaType = when (queueType) {
        // Queue types whose names differ from their MediaType are mapped here. The rest use
        // valueOf, which throws when no MediaType constant has the same name.
        QueueType.UPNP -> MediaType.NETWORK
        QueueType.USB -> MediaType.USB_MEDIA
        QueueType.DEEZER_PROGRAM -> MediaType.DEEZER
        // DEVICE and UNDEFINED have no local play source.
        QueueType.DEVICE, QueueType.UNDEFINED -> MediaType.UNDEFINED
        else -> MediaType.valueOf(queueType.name)
    }

    /**
     * The emission happens on subscription, not when the Completable is built. So the change goes
     * out only as part of the chain that returns it.
     */
    private fun onNextTrackChanged(change: NextTrackChange): Completable =
        Completable.fromAction { localPlaybackManager.nextTrackChangedSubject.onNext(change) }

    private companion object {
        const val TAG = "LocalPlayer"
    }
}
