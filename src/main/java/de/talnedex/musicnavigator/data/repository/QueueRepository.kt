/*
 * Works in domain types such as BrowseRow and MediaRepeat, while QueueSource works in entities. It
 * exposes the current track and sets it through setCurrentTrack. QueueSource's paging, move,
 * remove, repeat and shuffle calls take currentTrack as an argument, but the matching calls here
 * do not.
 */
package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.ProgramSkip
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.TrackMove
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The app's local queue: one queue source per queue type, the current track and the queue's
 * state, for the local player and the playback manager.
 */
interface QueueRepository {
    val newQueueEvent: Flowable<Int>

    val queueActive: Flowable<Boolean>

    val queueType: Flowable<QueueType>

    val queueReady: Flowable<Boolean>

    val queueDuration: Flowable<Long>

    val currentTrack: Flowable<Int>

    val currentRow: Flowable<BrowseRow>

    val errors: Flowable<Throwable>

    /**
     * saveQueueSize and saveQueue name the queue type explicitly, while addQueueRows and
     * getAddPosition accept null for it.
     */
    fun saveQueueSize(size: Int, firstRowIndex: Int, queueType: QueueType): Completable

    fun saveQueue(queueRows: List<BrowseRow>, queueType: QueueType): Completable

    /**
     * Answers with a Boolean rather than a bare Completable.
     */
    fun addQueueRows(rows: List<BrowseRow>, position: Int, queueType: QueueType?): Single<Boolean>

    /**
     * Turns a QueueAdditionType into an Int position, the kind addQueueRows takes.
     */
    fun getAddPosition(additionType: QueueAdditionType, queueType: QueueType?): Single<Int>

    fun saveSkips(skips: ProgramSkip): Completable

    fun clearQueue(): Completable

    fun getQueueSize(): Flowable<Int>

    fun getQueueRows(from: Int, to: Int): Single<List<BrowseRow>>

    fun startFromRow(row: BrowseRow): Completable

    fun startFromTrack(position: Int): Completable

    fun setQueueActive(state: Boolean): Completable

    fun moveToNext(path: String): Single<Boolean>

    fun getQueueRepeatState(): Flowable<MediaRepeat>

    /**
     * Repeat, shuffle, move and remove changes answer with a NextTrackChange, the type QueueSource
     * returns for them.
     */
    fun setQueueRepeatState(repeat: MediaRepeat): Single<NextTrackChange>

    fun skipsAvailable(): Flowable<Boolean>

    fun incrementCurrentTrack(): Single<Int?>

    fun decrementCurrentTrack(): Single<Int?>

    fun getActualQueueSize(): Single<Int>

    /**
     * Both lookups return a Maybe, so a caller must handle completion without a row.
     */
    fun getNextEnabledRow(position: Int): Maybe<BrowseRow>

    fun getPrevEnabledRow(position: Int): Maybe<BrowseRow>

    fun setCurrentTrack(value: Int): Completable

    /**
     * Takes a Throwable synchronously; errors exposes Throwables as a Flowable.
     */
    fun onError(exception: Throwable)

    fun disableTrack(position: Int): Completable

    fun moveTrack(move: TrackMove): Single<NextTrackChange>

    fun removeTracks(positions: List<Int>): Single<NextTrackChange>

    fun skipToPrev(): Single<Boolean>

    fun skipToNext(): Single<Boolean>

    fun toggleShuffle(): Single<NextTrackChange>

    fun toggleRepeat(): Single<NextTrackChange>

    /**
     * Takes a MediaType rather than the QueueType that queueType emits, and returns nothing.
     */
    fun setQueueType(mediaType: MediaType)
}
