/*
 * Fills the local player's queue from a browse list in chunks, limited to a window of at most
 * QUEUE_SIZE indices, and starts playback once the selected row arrives. execute and the list
 * branch of addTrackToQueue both call reset and then calcLoadBounds, and then run loadSequence.
 * loadSequence loads the window's first request. After each chunk it pushes a follow-up request
 * for the next gap through eventsSubject, until loadedRows covers the window. Each chunk's tracks
 * are renumbered from 0 and inserted at an offset from a single add position. loadedRows,
 * selection, the bounds and the subject are instance state shared by every call, so reset must
 * come before calcLoadBounds and loadSequence.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.TreeMap
import javax.inject.Inject
import kotlin.math.min

class PreloadQueue @Inject
constructor(private val player: LocalPlayer) {

    // Index range within the browse list; both ends are inclusive, as used by the from..to filter.
    private data class LoadRequest(val from: Int, val to: Int)

    private lateinit var loadRequest: LoadRequest
    // Carries follow-up chunk requests; only reset creates it, so loadSequence and the dispose
    // handlers need reset to have run first.
    private lateinit var eventsSubject: BehaviorSubject<LoadRequest>
    // Rows saved so far, keyed by list index; sorted keys allow headMap counts and upward gap
    // scans.
    private val loadedRows = TreeMap<Int, BrowseRow>()
    private lateinit var selection: BrowseSelection
    // Window size, to - from + 1, which calcLoadBounds keeps at or below QUEUE_SIZE.
    private var preloadSize: Int = 0
    // First window index; queue positions of chunks are offsets from it.
    private var firstRow = 0
    private var playbackStarted = false

    // In RxJava, BehaviorSubject.hasValue is false before the first onNext and after onComplete.
    // So this is true only while a follow-up request has been emitted and the load has not
    // finished.
    fun isExecuting(): Boolean {
        return if (::eventsSubject.isInitialized) {
            eventsSubject.hasValue()
        } else false
    }

    // Not set by the constructor; it must be assigned before addTrackToQueue or execute, or
    // lateinit access throws.
    lateinit var browseRepository: BrowseRepository

    fun addTrackToQueue(baseRow: BrowseRow, additionType: QueueAdditionType): Completable {
        return Single.just(baseRow).flatMapCompletable {
            // A track is inserted directly; any other row type is expanded into its browse list
            // and loaded in chunks without starting playback.
            if (it.type == BrowseRowType.TRACK)
                loadOneTrack(it, additionType)
            else
                browseRepository.getBrowseList(it, true)
                        .take(1)
                        .flatMapCompletable { list -> loadList(list, additionType) }
        }
    }

    private fun loadOneTrack(row: BrowseRow, additionType: QueueAdditionType): Completable {
        return player.getAddPosition(additionType)
                .flatMapCompletable { position ->
                    player.addQueueRows(listOf(row), position)
                }
    }

    private fun loadList(list: BrowseList, additionType: QueueAdditionType): Completable {
        reset()
        // The first row returned becomes the selection row, so calcLoadBounds builds the window
        // from it.
        return browseRepository.getBrowseRows(list, 0, 1)
                .map { rows -> BrowseSelection(rows.first(), list) }
                .flatMapCompletable { selection ->
                    this.selection = selection
                    calcLoadBounds()
                    player.getAddPosition(additionType)
                            .flatMapCompletable { addPosition ->
                                loadSequence()
                                        .doOnNext { log("all count = ${loadedRows.size}, rows = ${loadedRows.keys}") }
                                        .doOnNext { log("rows = (${it.joinToString { "(${it.index}, ${it.name})" }})") }
                                        .flatMapCompletable { rows ->
                                            if (isFullyLoaded()) {
                                                println("loaded!!!")
                                            }
                                            // The chunk is renumbered from 0 and offset from the add
                                            // position by the tracks loaded before it.
                                            val renames = rows.mapIndexed { index, row -> row.copy(index = index) }
                                            // Example: if loaded rows 0..49 held 40 tracks and the
                                            // chunk's first track has index 50, it goes to
                                            // addPosition + 40. headMap excludes index 50 itself.
                                            player.addQueueRows(renames, addPosition +
                                                    loadedRows.headMap(rows.first().index).values.count { it.type == BrowseRowType.TRACK })
                                        }
                                        .doOnDispose {
                                            // Completing on dispose makes isExecuting report false
                                            // after cancellation.
                                            eventsSubject.onComplete()
                                            log("stop preload")
                                        }
                            }
                }
    }

    fun execute(browseSelection: BrowseSelection, queueType: QueueType): Completable {
        reset()
        selection = browseSelection
        calcLoadBounds()

        log(" selection firstPlayable = ${selection.firstPlayable}")
        log(" selection = ${selection.row}")
        log(" selection = ${selection.list}")
        log(" bounds = $loadRequest)")

        // Queue size and first row are stored and the busy state set before anything else; defer
        // delays reading the add position until both complete.
        return player.saveQueueSize(preloadSize, firstRow, queueType)
                .andThen(player.setQueueBusyState(true))
                .andThen(Completable.defer {
                    // The add position is read once, and every chunk is placed relative to it.
                    player.getAddPosition(QueueAdditionType.AT_END, queueType)
                            .flatMapCompletable { addPosition ->
                                loadSequence()
                                        .doOnNext { log("all count = ${loadedRows.size}, rows = ${loadedRows.keys}") }
                                        .doOnNext { log("rows = (${it.joinToString { "(${it.index}, ${it.name})" }})") }
                                        .flatMapCompletable { rows ->
                                            saveRowsToQueue(queueType, rows, addPosition)
                                        }
                                        .doOnDispose {
                                            eventsSubject.onComplete()
                                            log("stop preload")
                                        }
                            }
                })
    }

    // Requests run in sequence: the first comes from loadRequest, and each later one is emitted
    // only after the previous chunk succeeds. LATEST with a prefetch of 1 keeps just the newest
    // pending request. Only track rows are passed on, and chunks without tracks are dropped.
    private fun loadSequence(): Flowable<List<BrowseRow>> {
        val fromBounds = Single.just(loadRequest).toFlowable()
        val fromEvents = eventsSubject.toFlowable(BackpressureStrategy.LATEST)

        return Flowable.merge(fromBounds, fromEvents)
                .observeOn(Schedulers.io(), false, 1)
                .flatMapSingle { loadRequest ->
                    log(loadRequest.toString())
                    // Rows outside the request are discarded and the rest sorted, so first() is
                    // the lowest index. Rows are saved before the next request is formed so that
                    // the gap search sees them.
                    loadChunk(loadRequest.from, loadRequest.to)
                            .map { loaded -> loaded.filter { it.index in loadRequest.from..loadRequest.to } }
                            .map { loaded -> loaded.sortedBy { it.index } }
                            .doOnSuccess(this::saveLoadedRows)
                            .doOnSuccess { formNextChunkRequest() }
                }
                .map { it.filter { row -> row.type == BrowseRowType.TRACK } }
                .filter { it.isNotEmpty() }
                .doOnError { e ->
                    log("ERROR: $e")
                    // This ends the follow-up stream; the error itself still reaches the
                    // subscriber.
                    eventsSubject.onComplete()
                }
    }

    private fun reset() {
        playbackStarted = false
        firstRow = 0
        loadedRows.clear()
        // A fresh subject is needed because a completed one emits nothing more.
        eventsSubject = BehaviorSubject.create()
    }

    // Rows outside the window are filtered out before saving, so this compares loaded rows with
    // the window size.
    private fun isFullyLoaded() = loadedRows.size == min(QUEUE_SIZE, preloadSize)

    private fun formNextChunkRequest() {
        val isFullyChunked = isFullyLoaded()
        if (!isFullyChunked) {
            // The search starts at the window's start (the field, not the current request).
            // Example: window 100..2099 with 100..149 loaded gives the request 150..2099, provided
            // the list has at least 2099 rows.
            val firstNotLoadedIndex = getFirstNotLoadedIndex(loadRequest.from)
            val newRequest = LoadRequest(firstNotLoadedIndex,
                    getFirstLoadedIndex(firstNotLoadedIndex))
            eventsSubject.onNext(newRequest)
        } else {
            eventsSubject.onComplete()
        }
    }

    private fun saveRowsToQueue(queueType: QueueType, list: List<BrowseRow>, addPosition: Int): Completable {
        val renamedList = list.mapIndexed { index, browseRow -> browseRow.copy(index = index) }
        // Example: with firstRow 100 and the chunk's first track at index 150, the chunk is
        // inserted at addPosition + 50.
        return player.addQueueRows(renamedList, addPosition + list.first().index - firstRow, queueType)
                .andThen(Single.just(loadedRows.containsKey(selection.row.index) && !playbackStarted))
                .doOnSuccess { log("first track loaded: $it") }
                .filter { it }
                .flatMapCompletable {
                    player.setQueueType(queueType)
                            .doOnComplete {
                                log("start playback from ${selection.row.index - firstRow}")
                                playbackStarted = true
                            }
                            .andThen(player.startFromRow(selection.row))
                }
    }

    companion object {
        const val QUEUE_SIZE = 2000
    }

    // Examples for a 5000-row list: selected index 4000 gives 3000..4999 (the window ends at the
    // list end); index 100 gives 100..2099. A 500-row list gives 0..499.
    private fun calcLoadBounds() {
        var bounds = when {
            selection.list.size < QUEUE_SIZE -> {
                LoadRequest(0, selection.list.size - 1)
            }
            selection.list.size - selection.row.index < QUEUE_SIZE -> {
                LoadRequest(selection.list.size - QUEUE_SIZE, selection.list.size - 1)
            }
            else -> LoadRequest(selection.row.index, selection.row.index + QUEUE_SIZE - 1)
        }

        // Rows before firstPlayable are never loaded. For example, 0..499 with firstPlayable 3
        // becomes 3..499, and preloadSize becomes 497.
        if (bounds.from < selection.firstPlayable) {
            bounds = bounds.copy(from = selection.firstPlayable)
        }
        loadRequest = bounds
        firstRow = bounds.from
        preloadSize = loadRequest.to - loadRequest.from + 1
    }

    private fun loadChunk(from: Int, to: Int): Single<List<BrowseRow>> {
        return browseRepository.getBrowseRows(selection.list, from, to)
    }

    private fun saveLoadedRows(rows: List<BrowseRow>) {
        rows.forEach {
            loadedRows[it.index] = it
        }
    }

    // Returns from when nothing is loaded; otherwise it scans upward for the first index not yet
    // in loadedRows.
    private fun getFirstNotLoadedIndex(from: Int): Int {
        if (loadedRows.size == 0) {
            return from
        } else {
            val existing = loadedRows.keys
            for (i in from..(selection.list.size + 1)) {
                if (!existing.contains(i)) {
                    return i
                }
            }
        }
        return -1
    }

    // Ends the request just before the next loaded block. Example: with 0..49 and 200..249 loaded,
    // from 50 gives 199. With nothing loaded ahead, the request runs to the window end, capped at
    // list.size.
    private fun getFirstLoadedIndex(from: Int): Int {
        if (isFullyLoaded()) {
            return -1
        } else {
            val existing = loadedRows.keys
            for (i in from..(selection.list.size + 1)) {
                if (existing.contains(i)) {
                    return i - 1
                }
            }
        }
        return min(selection.list.size, firstRow + QUEUE_SIZE - 1)
    }

    private fun log(msg: String) {
        println("QueuePreload: $msg")
    }
}
