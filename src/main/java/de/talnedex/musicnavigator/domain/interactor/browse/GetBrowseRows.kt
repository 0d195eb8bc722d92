package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseChunk
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseLoadState
import de.talnedex.musicnavigator.domain.model.ScrollDirection
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.UnicastSubject

import java.util.Collections

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

/**
 * Loads the rows of a browse list in chunks of CHUNK_SIZE, starting with the first chunk and then
 * the rows the view asks for through needRows. Each chunk is loaded once. For a request the view
 * first gets a LOADING chunk when something must be fetched, then a READY chunk per loaded chunk,
 * and at the end an empty WINDOW_COMPLETED chunk, or COMPLETED once every row of the list is
 * loaded.
 */
class GetBrowseRows @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseChunk, BrowseList>(threadExecutor, postExecutionThread) {

    companion object {
        // Number of rows we load at one go.
        const val CHUNK_SIZE = 20
    }

    /**
     * These are chunk indices, fetched in the order given.
     */
    private data class LoadRequest(val chunks: List<Int>)

    /**
     * This is replaced on every build, because a UnicastSubject accepts one subscriber only.
     */
    private var requests = UnicastSubject.create<LoadRequest>()
    /**
     * Chunks are added from the repository's callbacks while load reads the set on the io
     * scheduler.
     */
    private val loadedChunks: MutableSet<Int> = Collections.synchronizedSet(HashSet())
    private var chunkCount = 0

    /**
     * While paused, chunks still waiting in a request are not fetched; the next needRows resumes.
     */
    @Volatile
    private var paused = false

    override fun buildUseCaseObservable(params: BrowseList?): Flowable<BrowseChunk> {
        val list = params!!
        loadedChunks.clear()
        paused = false
        // Ceiling division: 45 rows give (45 + 19) / 20 = 3 chunks. An empty list gives 0, so each
        // request ends at once with COMPLETED.
        chunkCount = (list.size + CHUNK_SIZE - 1) / CHUNK_SIZE
        // Made before the subscription, which runs on the thread executor; the subject keeps the
        // requests that come in before it.
        requests = UnicastSubject.create()
        // startWith fetches the first chunk without waiting for needRows. concatMap serves one
        // request at a time, in order of arrival.
        return requests
            .toFlowable(BackpressureStrategy.BUFFER)
            .startWith(LoadRequest(listOf(0)))
            .observeOn(Schedulers.io())
            .concatMap { request -> load(list, request) }
    }

    private fun load(list: BrowseList, request: LoadRequest): Flowable<BrowseChunk> {
        // Indices out of range, like the -1 or chunkCount from the look-ahead of needRows, are
        // dropped here.
        val missing = request.chunks.filter { it in 0 until chunkCount && it !in loadedChunks }
        // fromCallable reads the state only after the chunks before it are done, not when load is
        // called.
        val finished = Flowable.fromCallable { BrowseChunk(emptyList(), finalState()) }
        if (missing.isEmpty()) {
            return finished
        }
        // Checked again per chunk because pause may come meanwhile. A skipped chunk is dropped
        // from this request and must be asked for again.
        return Flowable.fromIterable(missing)
            .filter { !paused && it !in loadedChunks }
            .concatMapSingle { chunk ->
                val from = chunk * CHUNK_SIZE
                // The last index is included: chunk 2 of a 45-row list gives from 40, to 44.
                val to = min(from + CHUNK_SIZE, list.size) - 1
                // A failing fetch ends the whole stream with an error, and no later request is
                // served.
                browseRepository.getBrowseRows(list, from, to)
                    .doOnSuccess { loadedChunks.add(chunk) }
                    .map { rows -> BrowseChunk(rows, BrowseLoadState.READY) }
            }
            .startWith(BrowseChunk(null, BrowseLoadState.LOADING))
            .concatWith(finished)
    }

    /**
     * This counts the loaded chunks, so the order they came in does not matter.
     */
    private fun finalState(): BrowseLoadState =
        if (loadedChunks.size >= chunkCount) BrowseLoadState.COMPLETED else BrowseLoadState.WINDOW_COMPLETED

    /**
     * Asks for the rows from one index to another, both included. The chunk ahead in the scroll
     * direction is fetched with them, so scrolling on finds its rows loaded.
     */
    fun needRows(from: Int, to: Int, direction: ScrollDirection) {
        paused = false
        // Negative indices count as row 0.
        val first = max(from, 0) / CHUNK_SIZE
        val last = max(to, 0) / CHUNK_SIZE
        val chunks = when (direction) {
            // Rows 15 to 45 going down ask for chunks 0, 1, 2 and the look-ahead chunk 3.
            ScrollDirection.DOWN -> (first..last + 1).toList()
            // Going up, the order runs backwards, for example 2, 1, 0, -1; load drops the -1.
            ScrollDirection.UP -> (last downTo first - 1).toList()
        }
        requests.onNext(LoadRequest(chunks))
    }

    /**
     * Stops fetching the chunks still waiting, for example while a row is played.
     */
    fun pause() {
        // A fetch already under way still finishes.
        paused = true
    }

}
