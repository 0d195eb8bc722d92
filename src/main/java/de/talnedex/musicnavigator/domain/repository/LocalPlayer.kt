/*
 * Declares the app-side play queue. Playback starts from a browse row or from a queue position.
 * Rows are inserted at an index obtained from getAddPosition. Queue state (active, ready, busy,
 * stopped, size, duration, current track, repeat, errors) is observed as Flowables. Commands
 * return Completable, and one-shot lookups such as add positions and row ranges return Single.
 */
package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.ProgramSkip
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.model.play.PlayControl

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface LocalPlayer {
    fun startFromRow(row: BrowseRow): Completable
    fun startFromTrack(position: Int): Completable
    fun getCurrentRow(): Flowable<BrowseRow>
    fun getCurrentTrack(): Flowable<Int>
    /**
     * queueType defaults to null, so callers may omit it. The resulting Int has the same type as
     * addQueueRows' position parameter, so the two calls can be chained.
     */
    fun getAddPosition(additionType: QueueAdditionType, queueType: QueueType? = null): Single<Int>
    fun addQueueRows(rows: List<BrowseRow>, position: Int, queueType: QueueType? = null): Completable
    fun setQueueActive(state: Boolean): Completable
    fun getQueueActive(): Flowable<Boolean>
    fun getQueueReady(): Flowable<Boolean>
    fun getNewQueueEvent(): Flowable<Int>
    fun setQueueRepeatState(repeat: MediaRepeat): Completable
    fun getQueueRepeatState(): Flowable<MediaRepeat>
    fun invokeControlAction(action: PlayControl): Completable
    fun getQueueType(): Flowable<QueueType>
    fun setQueueType(queueType: QueueType): Completable
    fun resetQueueActive(): Completable
    fun moveToNext(path: String): Completable
    fun getQueueSize(): Flowable<Int>
    fun getQueueDuration(): Flowable<Long>
    fun getQueueBusyState(): Flowable<Boolean>
    fun setQueueBusyState(busy: Boolean): Completable
    fun getQueueStoppedState(): Flowable<Boolean>
    fun clearQueue(): Completable
    fun getQueueRows(from: Int, to: Int): Single<List<BrowseRow>>
    fun saveQueue(queueRows: List<BrowseRow>, queueType: QueueType): Completable
    /**
     * Saves a size with a first row index per queue type, separately from saveQueue, which saves
     * the rows themselves.
     */
    fun saveQueueSize(size: Int, firstRowIndex: Int, queueType: QueueType): Completable
    fun getErrors(): Flowable<Throwable>
    /**
     * postError takes the same Throwable type that getErrors emits, so one caller can push an
     * error that other observers then see.
     */
    fun postError(error: Throwable): Completable
    fun removeTracks(positions: List<Int>): Completable
    fun getCurrentStreamInfo(): Flowable<String>
    fun moveTrack(move: TrackMove): Completable

    // Skips
    fun saveSkips(skips: ProgramSkip): Completable
    fun skipsAvailable(): Flowable<Boolean>
}
