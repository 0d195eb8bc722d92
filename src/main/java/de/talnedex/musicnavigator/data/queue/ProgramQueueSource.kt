/*
 * Keeps a program's play queue in memory as an immutable QueueList snapshot that each write
 * replaces, then announces through BehaviorSubjects. Reads subscribe to those subjects and wait
 * until the snapshot holds the rows they need, then emit once, so a read issued before the rows
 * arrive completes later. saveQueueSize resets the list, and saveQueue or addRows then fill it.
 * Skip allowance lives in its own subject: setSkipsCount seeds it and skipTrack refreshes it
 * through airableResourceManager. Editing, shuffle and repeat changes fail with
 * NotImplementedError.
 */
package de.talnedex.musicnavigator.data.queue

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.mapper.AirableProgramSkipMapper
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.MediaRepeatEntity
import de.talnedex.musicnavigator.data.model.airable.AirableSkipEntity
import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.data.model.queue.QueueList
import de.talnedex.musicnavigator.data.model.queue.QueueRepeatState
import de.talnedex.musicnavigator.data.repository.QueueSource
import de.talnedex.musicnavigator.domain.model.ProgramSkip

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ProgramQueueSource(
    private val airableResourceManager: AirableResourceManager
) : QueueSource {

    /**
     * A size of -1 marks a queue whose size is not known yet; getQueueSize drops -1 emissions.
     */
    private var queueList = QueueList(-1)
    /**
     * Latest skip allowance; skipAvailable and skipTrack wait here until setSkipsCount has run
     * once.
     */
    private val skipsSubject = BehaviorSubject.create<ProgramSkip>()
    private val queueReadySubject = BehaviorSubject.create<Boolean>()
    private val queueSizeChange = BehaviorSubject.create<Int>()
    /**
     * Carries no data, only a signal that queueList was replaced; being a BehaviorSubject, it
     * replays the last signal to late subscribers so they re-check the snapshot at once.
     */
    private val queueRowsChange = BehaviorSubject.create<Unit>()
    /**
     * No method of this class writes to this subject, so repeat reads the default false here.
     */
    private val queueRepeatState = BehaviorSubject.createDefault(QueueRepeatState(false, false))

    override fun saveQueueSize(size: Int, firstRowIndex: Int) {
        // Replaces the whole list, so rows saved before are dropped.
        queueList = QueueList(size, firstRowIndex)
        queueSizeChange.onNext(size)
    }

    override fun saveQueue(queueRows: List<BrowseRowEntity>): Completable =
        Completable.fromAction {
            // saveChunk returns a new list; the field swap happens before the signals so
            // subscribers read the new snapshot.
            queueList = queueList.saveChunk(queueRows)

            queueReadySubject.onNext(queueList.isLoaded)
            queueRowsChange.onNext(Unit)
        }

    override fun addRows(
        rows: List<BrowseRowEntity>,
        position: Int
    ): Completable = Completable.fromAction {
        println("ProgramQueueSource: addRows: rows size = ${rows.size}, position = $position")
        // Inserts the chunk at position, which can change the size, so the size is republished as
        // well.
        queueList = queueList.addQueueChunk(rows, position)

        queueSizeChange.onNext(queueList.size)
        queueReadySubject.onNext(queueList.isLoaded)
        queueRowsChange.onNext(Unit)
    }

    override fun setSkipsCount(skips: ProgramSkip): Completable = Completable.fromAction {
        skipsSubject.onNext(skips)
    }

    override fun isQueueEmpty(): Boolean = queueList.size == 0

    override fun clearQueue(): Completable = Completable.fromAction {
        println("ProgramQueueSource: clearQueue")
        // The list returns to unknown size, but 0 is published so getQueueSize observers still get
        // a value instead of having it filtered out.
        queueList = QueueList(-1)
        queueSizeChange.onNext(0)
        queueRowsChange.onNext(Unit)
    }

    override fun getQueueReady(): Flowable<Boolean> = queueReadySubject.toFlowable(BackpressureStrategy.LATEST)

    // The reported size covers the tracks up to and including the current one
    override fun getQueueSize(currentTrack: Int): Flowable<Int> =
        queueSizeChange
            .toFlowable(BackpressureStrategy.LATEST)
            .filter { size -> size != -1 }
            .map { currentTrack + 1 }
            .doOnNext {
                // The emitted value ignores the stored size: with currentTrack 4 and a stored size
                // of 20, this logs size 20 and return 5.
                println("ProgramQueueSource: getQueueSize: current = $currentTrack, size = ${queueSizeChange.value}, return = $it")
            }

    /**
     * Duration is reported as -1 and never changes.
     */
    override fun getQueueDuration(): Flowable<Long> = Flowable.just(-1L)

    /**
     * Reads the size when called, not when subscribed.
     */
    override fun getQueueSize(): Single<Int> = Single.just(queueList.size)

    override fun getQueueRows(
        from: Int,
        to: Int,
        currentTrack: Int,
    ): Single<List<BrowseRowEntity>> {
        // Caps reading just after the current track: from 0, to 10, current 3 gives end 4; with
        // current 12 the end stays 10.
        val end = if (currentTrack <= to) {
            currentTrack + 1
        } else {
            to
        }
        println("ProgramQueueSource: getQueueRows: from = $from, to = $to, current = $currentTrack, end = $end")
        // Tries the current snapshot first, then every later row change, and completes with the
        // first non-empty result; while none is non-empty it keeps waiting.
        return Flowable.merge(
            Flowable.just(queueList),
            queueRowsChange
                .toFlowable(BackpressureStrategy.LATEST)
                .filter { queueList.rows.isNotEmpty() }
                .map { queueList }
        )
            .map { it.getRows(from, end) }
            // Every row except the current track is shown as disabled
            .map { rows -> rows.map { it.copy(disabled = it.index != currentTrack) } }
            .filter { rows -> rows.isNotEmpty() }
            .doOnNext { rows ->
                println("ProgramQueueSource: getQueueRows: count = ${rows.size}, rows = ${rows.joinToString { "(${it.name}, index = ${it.index}), disabled = ${it.disabled}" }}")
            }
            .firstOrError()
    }

    /**
     * Indexes the stored list by position, not by each row's index field, and waits until the list
     * is long enough.
     */
    override fun getRow(position: Int): Single<BrowseRowEntity> =
        queueRowsChange
            .toFlowable(BackpressureStrategy.LATEST)
            .filter { queueList.rows.size > position }
            .map { queueList.rows[position] }
            .firstOrError()

    /**
     * Matches the row's own index field; a missing path maps to -1, which is filtered out, so the
     * Single waits until a row with that path arrives.
     */
    override fun findRowPositionByPath(path: String): Single<Int> =
        queueRowsChange
            .toFlowable(BackpressureStrategy.LATEST)
            .map { queueList.getRowByPath(path)?.index ?: -1 }
            .filter { it != -1 }
            .firstOrError()

    override fun getNextEnabledRow(
        position: Int,
        backward: Boolean,
    ): Maybe<BrowseRowEntity> {
        // take(1) means only the first snapshot long enough is searched; later changes are
        // ignored.
        println("ProgramQueueSource: getNextEnabledRow: position = $position")
        return queueRowsChange
            .toFlowable(BackpressureStrategy.LATEST)
            .filter { queueList.rows.size > position }
            .take(1)
            .map { queueList.getRows(position, queueList.size) }
            .map { rows ->
                if (queueRepeatState.value!!.repeat) {
                    // With repeat on, the whole list is appended so the search wraps: at position
                    // 3 of 5 with rows 3 and 4 disabled, row 0 is returned if enabled, while
                    // without repeat the Maybe completes empty.
                    rows.toMutableList().apply {
                        addAll(queueList.rows)
                    }
                } else {
                    rows
                }
            }
            .doOnNext { rows ->
                println("queue playback/source/getNextRow: position = $position, backward = $backward, rows = [${rows.joinToString{ "(${it.index}, ${it.name}, ${it.disabled})"}}]")
            }
            .flatMap { rows ->
                rows.firstOrNull { !it.disabled }?.let { Flowable.just(it) } ?: Flowable.empty()
            }
            .firstElement()
    }

    /**
     * Reordering and removal are not offered for a program queue; callers receive an error Single.
     */
    override fun moveToNext(path: String, currentTrack: Int): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))

    override fun moveTrack(from: Int, to: Int, currentTrack: Int): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))

    override fun removeTracks(positions: List<Int>, currentTrack: Int): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))

    override fun getQueueRepeatState(): Flowable<MediaRepeatEntity> =
        queueRepeatState
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.mediaRepeatState }

    override fun setQueueRepeatState(
        state: MediaRepeatEntity,
        currentTrack: Int,
    ): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))


    override fun toggleShuffle(currentTrack: Int): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))

    override fun toggleRepeat(currentTrack: Int): Single<NextTrackChange> =
        Single.error(NotImplementedError("Not supported for program queue"))

    override fun skipAvailable(): Flowable<Boolean> =
        skipsSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                println("ProgramQueueSource: skips = $it")
            }
            .map {
                // An infinite allowance always allows a skip; otherwise available must be present
                // and above zero.
                if (it.infinite) {
                    true
                } else {
                    it.available!! > 0
                }
            }

    override fun skipTrack(): Single<Boolean> =
        skipsSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMap { skips ->
                println("ProgramQueueSource: skipToNext skips = $skips")
                val availableSkips = skips.available
                // Infinite skips succeed without a request; an unknown or nonzero count fetches
                // the skip resource at skips.url, publishes the returned allowance to skipsSubject
                // and reports true; a count of 0 reports false without a request.
                if (skips.infinite) {
                    Single.just(true)
                } else if (availableSkips == null || availableSkips != 0) {
                    airableResourceManager
                        .getResource(skips.url!!)
                        .map { it as AirableSkipEntity }
                        .map(AirableProgramSkipMapper::mapFromRemote)
                        .doOnSuccess {
                            skipsSubject.onNext(it)
                        }
                        .map { true }
                } else {
                    Single.just(false)
                }
            }

    override fun disableTrack(position: Int): Completable =
        Completable.fromAction {
            // Republishing rows lets pending getQueueRows and getNextEnabledRow calls see the
            // disabled flag.
            queueList = queueList.disableTrack(position)

            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
        }
}
