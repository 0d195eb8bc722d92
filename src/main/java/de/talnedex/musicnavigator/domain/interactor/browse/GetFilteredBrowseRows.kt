/*
 * Streams browse rows matching a filter term in chunks and keeps prefetching until a window of
 * matches beyond the reader's position is filled. Building the use case resets the shared counters
 * and seeds a subject with the first request. Each request is fetched from the repository on the
 * io scheduler, filtered, counted and, while the window is short and the list is not exhausted,
 * followed by the next chunk request fed back into the same subject. requestNextRows moves the
 * window forward as the reader advances, so it is only meaningful after buildUseCaseObservable has
 * run.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseChunk
import de.talnedex.musicnavigator.domain.model.BrowseFilterTerm
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseLoadState
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class GetFilteredBrowseRows @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseChunk, BrowseFilterTerm?>(threadExecutor, postExecutionThread) {

    companion object {
        // Number of rows we load at one go.
        const val CHUNK_SIZE = 20

        // Number of pre-fetched rows.
        const val WINDOW_SIZE = 100
    }

    private data class LoadRequest(val from: Int, val to: Int)

    private lateinit var eventsSubject: BehaviorSubject<LoadRequest>
    private lateinit var list: BrowseList
    private lateinit var filterTerm: String
    private var count: Int = 0
    private var currentPosition: Int = 0
    private var isCompleted: Boolean = false
    private lateinit var lastRequest: LoadRequest

    override fun buildUseCaseObservable(params: BrowseFilterTerm?): Flowable<BrowseChunk> {
        if (params == null) {
            // A null term is rejected up front because every later step reads list and term from
            // it.
            throw IllegalArgumentException()
        }
        log("start filter: $params")
        // Clears counters from any earlier filter run so the window and completion state start
        // fresh.
        reset()
        list = params.list
        filterTerm = params.term
        // The default value makes the first chunk, rows 0 to CHUNK_SIZE, load as soon as the
        // stream is subscribed.
        eventsSubject = BehaviorSubject.createDefault(
            LoadRequest(0, CHUNK_SIZE).also { lastRequest = it }
        )
        // LATEST backpressure, an observeOn buffer of 1 and flatMap concurrency 1 together keep
        // one chunk in flight; extra requests arriving meanwhile collapse to the newest.
        return eventsSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io(), false, 1)
            .flatMap({ request ->
                log("count = $count, bound = $windowBound, request = $request")
                lastRequest = request
                // Marks the end once a request reaches the list size, e.g. size 30 and a request
                // up to 40.
                isCompleted = list.size <= request.to
                browseRepository.getBrowseRows(
                    list = list,
                    fromIndex = request.from,
                    toIndex = request.to
                ).toFlowable()
                    .doOnNext { log("fromRepo: request = $request, size = ${it.size}") }
                    .map { filterRows(it) }
                    .doOnNext { count += it.size }
                    .doOnNext { rows ->
                        log("afterFilter: count = $count, bound = $windowBound, rows = ${
                                rows.joinToString { "(${it.index}, ${it.name})" }
                        }")
                    }
                    .doOnNext {
                        // Self-feeding loop: more chunks are requested until matches reach the
                        // window bound, e.g. 100 with position 0, or the list ends.
                        if (count < windowBound && !isCompleted) {
                            eventsSubject.onNext(
                                LoadRequest(request.to + 1, request.to + 1 + CHUNK_SIZE)
                            )
                        }
                    }
                    .map { rows -> BrowseChunk(rows, loadingState) }
            }, false, 1)
    }

    /**
     * Bound on the total matched count; it moves forward only through requestNextRows.
     */
    private val windowBound: Int get() = currentPosition + WINDOW_SIZE

    /**
     * Completion of the whole list wins over a full window, so COMPLETED is reported even when the
     * window is also full.
     */
    private val loadingState: BrowseLoadState get() =
        if (isCompleted) BrowseLoadState.COMPLETED
        else if (count >= windowBound) BrowseLoadState.WINDOW_COMPLETED
        else BrowseLoadState.LOADING

    /**
     * Only forward moves count; equal or smaller positions leave the window untouched.
     */
    fun requestNextRows(position: Int){
        if(position > currentPosition) {
            // Evaluated against the old position, so loading restarts only if the pipeline had
            // stopped on a full window.
            val replenish = count >= windowBound && !isCompleted
            currentPosition = position
            if (replenish) {
                eventsSubject.onNext(
                    LoadRequest(lastRequest.to + 1, lastRequest.to + 1 + CHUNK_SIZE)
                )
            }
        }
    }

    override fun cancel() {
        super.cancel()
        // cancel can run before any build, when the subject is still uninitialized.
        if (::eventsSubject.isInitialized) {
            eventsSubject.onComplete()
        }
    }

    private fun reset() {
        count = 0
        currentPosition = 0
        isCompleted = false
    }

    private fun filterRows(rows: List<BrowseRow>): List<BrowseRow> =
        if (filterTerm.isEmpty()) rows
        else rows.filter {
            // Case-insensitive match on name or either detail; a null detail never matches.
            it.name.contains(filterTerm, true) ||
                    it.detail1?.contains(filterTerm, true) ?: false ||
                    it.detail2?.contains(filterTerm, true) ?: false
        }

    private fun log(message: String) {
        println("GetFilteredRows: $message")
    }

}
