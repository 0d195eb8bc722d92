/*
 * Keeps a music queue in memory as one QueueList value, which each operation replaces, and
 * announces changes through BehaviorSubjects for readiness, size, row changes and repeat state.
 * Callers announce the size with saveQueueSize, then feed rows in chunks through saveQueue or
 * addRows. Readers such as getRow, getQueueRows and getNextEnabledRow wait on the row-change
 * stream until the rows they need are loaded. Edit methods work out the new current-track
 * position, swap in the new QueueList, then emit so that subscribers read it again. A position of
 * -1 in NextTrackChange is returned when nothing was changed.
 */
package de.talnedex.musicnavigator.data.queue

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.MediaRepeatEntity
import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.data.model.queue.QueueList
import de.talnedex.musicnavigator.data.model.queue.QueueRepeatState
import de.talnedex.musicnavigator.data.repository.QueueSource
import de.talnedex.musicnavigator.domain.model.ProgramSkip

import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class LocalQueueSource: QueueSource {

    /**
     * The subjects carry only signals, so every map or filter below reads this field when the
     * signal arrives rather than using the emitted value.
     */
    private var queueList: QueueList = QueueList(0)
    /**
     * Has no initial value, so getQueueReady emits nothing until saveQueueSize, saveQueue or
     * addRows runs.
     */
    private val queueReadySubject = BehaviorSubject.create<Boolean>()
    private val queueSizeChange: BehaviorSubject<Int> = BehaviorSubject.createDefault(queueList.size)
    /**
     * Has no initial value: waiters block until the first chunk is saved. After that, each new
     * subscriber gets the last pulse at once and checks its condition immediately.
     */
    private val queueRowsChange = BehaviorSubject.create<Unit>()
    /**
     * The default value keeps queueRepeatState.value non-null, which getNextEnabledRow relies on
     * with !!.
     */
    private val queueRepeatState = BehaviorSubject.createDefault(queueList.repeatState)

    /**
     * Resets the list to start at firstRowIndex but publishes the caller's size, not
     * queueList.size, which is 0 right after the reset. Readiness goes back to false until the
     * chunks complete the list.
     */
    override fun saveQueueSize(size: Int, firstRowIndex: Int) {
        println("LocalQueueSource: saveQueueSize: size = $size, firstRow = $firstRowIndex")
        queueList = QueueList(0, firstRowIndex)
        queueSizeChange.onNext(size)
        queueRepeatState.onNext(queueList.repeatState)
        queueReadySubject.onNext(false)
    }

    override fun saveQueue(queueRows: List<BrowseRowEntity>): Completable =
        Completable.fromAction {
            // saveChunk merges the chunk into the list, and isLoaded decides readiness. The row
            // pulse is sent last, so waiters see the new rows.
            queueList = queueList.saveChunk(queueRows)
            if (queueList.isLoaded)
                queueReadySubject.onNext(true)
            else
                queueReadySubject.onNext(false)
            queueRowsChange.onNext(Unit)
        }

    override fun addRows(rows: List<BrowseRowEntity>, position: Int): Completable =
        Completable.fromAction {
            println("LocalQueueSource: addRows: rows size = ${rows.size}, position = $position")
            // Unlike saveQueue, this changes the row count, so the new size is published.
            queueList = queueList.addQueueChunk(rows, position)
            queueSizeChange.onNext(queueList.size)
            queueReadySubject.onNext(queueList.isLoaded)
            queueRowsChange.onNext(Unit)
        }

    override fun isQueueEmpty(): Boolean = queueList.size == 0

    override fun setSkipsCount(skips: ProgramSkip): Completable =
        Completable.error(NotImplementedError("Not supported for regular queue"))

    /**
     * Publishes size 0 but emits neither readiness nor a row pulse, so the last readiness value
     * stays as it was.
     */
    override fun clearQueue(): Completable =
        Completable.fromAction {
            println("LocalQueueSource: clearQueue")
            queueList = QueueList(0)
            queueSizeChange.onNext(0)
        }

    override fun getQueueReady(): Flowable<Boolean> = queueReadySubject.toFlowable(LATEST)

    /**
     * Drops the value -1 from the size stream.
     */
    override fun getQueueSize(currentTrack: Int): Flowable<Int> =
        queueSizeChange.toFlowable(LATEST).filter {
            it != -1
        }

    /**
     * Recomputes the duration from the current list on every size or row signal. Because
     * queueSizeChange has a default, a value comes out at once.
     */
    override fun getQueueDuration(): Flowable<Long> =
        Flowable.merge(
            queueSizeChange.toFlowable(LATEST).map { Unit },
            queueRowsChange.toFlowable(LATEST)
        ).map { queueList.duration }

    override fun getQueueSize(): Single<Int> = Single.just(queueList.size)

    /**
     * Tries the current list first through Flowable.just. If that slice is empty, it waits for row
     * pulses until the slice has rows, then emits once. For example, a request for 0..10 made
     * before any chunk arrives is answered when the first chunk is saved.
     */
    override fun getQueueRows(from: Int, to: Int, currentTrack: Int): Single<List<BrowseRowEntity>> =
        Flowable.merge(
            Flowable.just(queueList),
            queueRowsChange.toFlowable(LATEST).filter {
                queueList.rows.isNotEmpty()
            }.map {queueList}
        ).map {it.getRows(from, to) }
            .filter {it.isNotEmpty()}
            .doOnNext {rows ->
                println("QueueRepo: getQueueRows: count = ${rows.size}, rows = [${rows.joinToString { "(${it.index}, ${it.name})" }}]")
            }
            .firstOrError()

    /**
     * Waits until the list holds more than position rows, then returns that row once.
     */
    override fun getRow(position: Int): Single<BrowseRowEntity> =
        queueRowsChange.toFlowable(LATEST).filter {
            queueList.rows.size > position
        }.map { queueList.rows[position] }
            .firstOrError()

    /**
     * Waits until position is loaded. Backward, it scans getRows(0, position + 1) reversed;
     * forward, it scans getRows(position, size). With repeat on, the whole list is appended,
     * reversed when going backward, so the scan wraps around. It returns the first row that is not
     * disabled, or completes empty if all are disabled.
     */
    override fun getNextEnabledRow(position: Int, backward: Boolean): Maybe<BrowseRowEntity> =
        queueRowsChange.toFlowable(LATEST).filter {
            queueList.rows.size > position
        }.take(1).map {
            when (backward) {
                true -> queueList.getRows(0, position + 1).reversed()
                else -> queueList.getRows(position, queueList.size)
            }
        }.map {
            var list = it
            if (queueRepeatState.value!!.repeat) {
                list = buildList {
                    addAll(it)
                    when (backward) {
                        true -> addAll(queueList.rows.reversed())
                        else -> addAll(queueList.rows)
                    }
                }
            }
            list
        }
        .doOnNext {
            println("queue playback/source/getNextRow: position = $position, backward = $backward, rows = [${it.joinToString { "(${it.index}, ${it.name}, ${it.disabled})" }}]")
        }.flatMap {rows ->
            rows.firstOrNull {!it.disabled}?.let {
                Flowable.just(it)
            } ?: Flowable.empty()
        }
        .firstElement()

    /**
     * Emits only when a row pulse finds a row with this path; lookups that return -1 are skipped.
     */
    override fun findRowPositionByPath(path: String): Single<Int> =
        queueRowsChange.toFlowable(LATEST)
            .map { queueList.getRowByPath(path)?.index ?: -1 }
            .filter {it != -1}
            .firstOrError()

    /**
     * Puts the row with this path right after the current track. For example, with current 5 and
     * the row at 2, taking the row out shifts the current track to 4. The row is then moved to 5,
     * and the result reports 4. It returns -1 if the path is not found or is the current track.
     */
    override fun moveToNext(path: String, currentTrack: Int): Single<NextTrackChange> =
        Single.fromCallable {
            val row = queueList.getRowByPath(path) ?: return@fromCallable NextTrackChange(-1)
            val fromPos = row.index
            if (currentTrack == fromPos)
                return@fromCallable NextTrackChange(-1)
            var currentPosition = currentTrack
            if (currentTrack >= fromPos)
                currentPosition = Math.max(currentPosition - 1, 0)
            queueList = queueList.moveTrack(fromPos, currentPosition + 1)
            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
            return@fromCallable NextTrackChange(currentPosition)
        }

    /**
     * Works out where the current track ends up. With from=6, to=2, current=4, the track is pushed
     * down to 5. With from=1, to=5, current=3, it moves up to 2. If the moved row is the current
     * track, the result is to. If current equals to, it moves one step away from from.
     */
    override fun moveTrack(from: Int, to: Int, currentTrack: Int): Single<NextTrackChange> =
        Single.fromCallable {
            println("LocalQueueSource: moveTrack: from = $from, to = $to, current = $currentTrack")
            var currentPosition = currentTrack
            when {
                (to + 1) <= currentTrack && currentTrack < from -> currentPosition++
                (from + 1) <= currentTrack && currentTrack < to -> currentPosition--
                currentTrack == from -> currentPosition = to
                currentTrack == to -> {
                    if (from >= to) currentPosition++
                    else currentPosition--
                }
            }
            println("LocalQueueSource: moveTrack: currentPosition = $currentPosition")
            queueList = queueList.moveTrack(from, to)
            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
            return@fromCallable NextTrackChange(currentPosition)
        }

    /**
     * The current position drops by the number of removed positions before it. For example,
     * removing [1,3,7] with current 5 gives 3. wasRemoved tells the caller that the playing track
     * itself was removed.
     */
    override fun removeTracks(positions: List<Int>, currentTrack: Int): Single<NextTrackChange> =
        Single.fromCallable {
            var currentPosition = currentTrack
            val wasRemoved = positions.contains(currentPosition)
            if (positions.any { it < currentPosition }) {
                currentPosition -= positions.count { it < currentPosition }
            }
            println("LocalQueueSource: removeTrack: before = $queueList")
            queueList = queueList.removeTracks(positions)
            println("LocalQueueSource: removeTrack: after  = $queueList")
            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
            // An empty list stops playback. A position past the end wraps to 0 under repeat and
            // otherwise stops.
            if (queueList.size == 0)
                return@fromCallable NextTrackChange(NextTrackChange.STOP_PLAYBACK)
            if (currentPosition >= queueList.size) {
                // Check for loop
                val repeat = queueRepeatState.value
                currentPosition = when {
                    repeat?.repeat == true -> 0
                    else -> NextTrackChange.STOP_PLAYBACK
                }
            }
            return@fromCallable NextTrackChange(currentPosition, wasRemoved)
        }

    override fun getQueueRepeatState(): Flowable<MediaRepeatEntity> =
        queueRepeatState.toFlowable(LATEST).map { it.mediaRepeatState  }

    /**
     * Compares the old and new states by their mediaRepeatState. An equal state is ignored. A
     * change in shuffle runs toggleShuffle first. Any other change only sets the repeat mode.
     */
    override fun setQueueRepeatState(state: MediaRepeatEntity, currentTrack: Int): Single<NextTrackChange> =
        Single.just(queueList.repeatState to QueueRepeatState.fromMediaRepeatState(state))
            .flatMap {
                println("LocalQueueSource: setQueueRepeatState: current = ${it.first.mediaRepeatState}, new = ${it.second.mediaRepeatState}")
                when {
                    it.first.mediaRepeatState == it.second.mediaRepeatState -> {
                        println("LocalQueueSource: setQueueRepeatState: ignore")
                        Single.just(NextTrackChange(-1))
                    }
                    it.first.shuffled != it.second.shuffled ->
                        toggleShuffle(currentTrack).map { r ->
                            queueList = queueList.setRepeat(it.second)
                            queueRepeatState.onNext(queueList.repeatState)
                            r
                        }
                    else -> {
                        println("LocalQueueSource: setQueueRepeatState: setRepeat state ${it.second}")
                        queueList = queueList.setRepeat(it.second)
                        queueRepeatState.onNext(queueList.repeatState)
                        // Unless single-track repeat is on, the last index is returned with
                        // repeatChanged set; the same rule is used in toggleRepeat.
                        Single.just(NextTrackChange(if (!queueList.repeatState.single) queueList.size - 1 else currentTrack, repeatChanged = true))
                    }
                }
            }

    /**
     * Saves the path of the current track before reordering, because its index changes.
     * rows[currentTrack] fails the Single if currentTrack is out of range.
     */
    override fun toggleShuffle(currentTrack: Int): Single<NextTrackChange> =
        Single.fromCallable {
            println("LocalQueueSource: currentTrack = $currentTrack")
            val playedTrack = queueList.rows[currentTrack].path
            println("LocalQueueSource: shuffle: before = $queueList")
            queueList = when {
                queueList.repeatState.shuffled -> queueList.toDirectOrder()
                else -> queueList.toShuffledOrder(currentTrack)
            }
            println("LocalQueueSource: shuffle: after = $queueList")
            queueRepeatState.onNext(queueList.repeatState)
            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
            // After shuffling, the result is 0. After going back to direct order, it is the
            // playing track's new index, found by path, or 0 if that path is gone.
            NextTrackChange(if (queueList.repeatState.shuffled) 0 else queueList.getRowByPath(playedTrack)?.index ?: 0, shuffleChanged = true)
        }

    override fun toggleRepeat(currentTrack: Int): Single<NextTrackChange> =
        Single.fromCallable {
            println("LocalQueueSource: toggleRepeat")
            queueList = queueList.toggleRepeat()
            queueRepeatState.onNext(queueList.repeatState)
            // Returns the last index unless single-track repeat is now on, the same as
            // setQueueRepeatState.
            NextTrackChange(if (!queueList.repeatState.single) queueList.size - 1 else currentTrack, repeatChanged = true)
        }

    /**
     * This queue never signals that a skip is available.
     */
    override fun skipAvailable(): Flowable<Boolean> = Flowable.never()

    override fun skipTrack(): Single<Boolean> =
        Single.error(NotImplementedError("Not supported for program queue"))

    /**
     * A disabled row stays in the list. The pulses let getNextEnabledRow and the row readers see
     * its new flag.
     */
    override fun disableTrack(position: Int): Completable =
        Completable.fromAction {
            queueList = queueList.disableTrack(position)
            queueSizeChange.onNext(queueList.size)
            queueRowsChange.onNext(Unit)
        }
}
