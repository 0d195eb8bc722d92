/*
 * Copies up to PLAYLIST_SIZE rows of a browse list into a playlist, or adds a single track when
 * the given row is a track. For a list, addList resets the shared state and builds a selection,
 * then calcLoadBounds fixes the index window. loadSequence then requests chunks one after another;
 * each result goes into loadedRows and is followed by formNextChunkRequest, which either pushes
 * the next gap through eventsSubject or completes it. Once the window is filled, savePlaylist
 * writes the track rows in index order. All progress lives in instance fields, so a second addList
 * on the same instance resets what a running one uses.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.mapper.PlaylistBrowseMapper
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.TreeMap

import javax.inject.Inject

import kotlin.math.min

/**
 * Recursively load first PLAYLIST_SIZE rows from selection to playlist
 */
internal class PreloadPlaylist @Inject constructor(
        private val playlistRepository: PlaylistRepository
){

    /**
     * Inclusive index range of rows to fetch.
     */
    private data class LoadRequest(val from: Int, val to: Int)

    companion object {
        const val PLAYLIST_SIZE = 1000
    }

    /**
     * Rows fetched so far, keyed by list index; the TreeMap keeps them in index order for
     * savePlaylist.
     */
    private var loadedRows = TreeMap<Int, BrowseRow>()
    private lateinit var selection: BrowseSelection
    private var firstRow = 0
    /**
     * Number of rows in the window set by calcLoadBounds; isFullyLoaded compares the size of
     * loadedRows against it.
     */
    private var preloadSize = 0
    /**
     * The first window computed by calcLoadBounds; formNextChunkRequest always scans for gaps from
     * its start, not from the latest request.
     */
    private lateinit var loadRequest: LoadRequest
    /**
     * Carries follow-up requests into loadSequence; completing it ends the chunk stream.
     */
    private lateinit var eventsSubject : BehaviorSubject<LoadRequest>

    /**
     * Not set by the constructor, so it must be assigned before preloadToPlaylist is subscribed.
     */
    lateinit var browseRepository : BrowseRepository



    fun preloadToPlaylist(playlistId: Long, row: BrowseRow) :
            Completable = Single.just(row)
            .flatMapCompletable{ row ->
                if(row.type == BrowseRowType.TRACK){
                    addOneTrack(playlistId, row)
                }else{
                    // Only the first emission of the list is used.
                    browseRepository.getBrowseList(row, true)
                            .take(1)
                            .flatMapCompletable { list ->
                                addList(playlistId, list)
                            }
                }
            }

    private fun addOneTrack(playlistId: Long, row: BrowseRow):
            Completable{
        return playlistRepository.addTracksToPlaylist(
                playlistId,
                listOf( PlaylistBrowseMapper.playlistTrackFromRow(row)) )
    }


    private fun addList(playlistId: Long, browseList: BrowseList):
            Completable{
        reset()
        // Fetches rows 0 to 1 only to take the first one as the selected row for the window.
        val selection: Single<BrowseSelection> = browseRepository
                .getBrowseRows(browseList, 0, 1)
                .map{ rows ->
                    BrowseSelection(rows.first(), browseList)
                }
        return selection.flatMapCompletable { selection ->
                    this.selection = selection
                    // Must run before loadSequence, which reads the loadRequest field when it is
                    // built.
                    calcLoadBounds()
                    loadSequence()
                            .doOnNext{log("all count = ${loadedRows.size}, rows = ${loadedRows.keys}")}
                            .doOnNext{ rows -> log("rows = (${rows.joinToString { "(${it.index}, ${it.name})"}})")}
                            .flatMapCompletable { _ ->
                                if (isFullyLoaded()) {
                                    System.out.println("loaded!!!")
                                    // Runs only on the chunk that completes the window, so the
                                    // playlist is written once with all rows.
                                    savePlaylist(playlistId)
                                } else {
                                    Completable.complete()
                                }
                            }
                            .doOnDispose{
                                // Completing the subject on disposal stops further chunk requests.
                                eventsSubject.onComplete()
                                log("stop preload")
                            }
                }
    }


    /**
     * Non-track rows are dropped, so the playlist can get fewer tracks than the number of rows
     * loaded.
     */
    private fun savePlaylist (playlistId: Long): Completable =
            Single.just(loadedRows.values)
                    .map { it ->
                        it.filter { row -> row.type == BrowseRowType.TRACK }
                    }
                    .map { it->
                        it.map { row -> PlaylistBrowseMapper.playlistTrackFromRow(row) }
                    }
                    .flatMapCompletable { it ->
                        playlistRepository.addTracksToPlaylist(playlistId, it)
                    }




    private fun reset() {
        firstRow = 0
        loadedRows.clear()
        // A fresh subject is made for each list, because a subject completed by an earlier run
        // cannot emit again.
        eventsSubject = BehaviorSubject.create<LoadRequest>()
    }

    /**
     * Load chunk of browse rows from repository
     */
    private fun loadSequence() = Flowable.merge(
                    Single.just(loadRequest).toFlowable(),
                    eventsSubject.toFlowable(BackpressureStrategy.LATEST))
                    .observeOn(Schedulers.io(), false, 1)
                    .flatMapSingle {  loadRequest ->
                        log("$loadRequest")
                        // The result is trimmed to the requested range, so rows outside from..to
                        // never count toward isFullyLoaded.
                        loadChunk(loadRequest.from, loadRequest.to)
                                .map { list ->
                                    list.filter { row ->
                                        loadRequest.from <= row.index
                                                && row.index <= loadRequest.to
                                    }
                                }
                                .doOnSuccess { rows -> saveLoadedRows(rows) }
                                .doOnSuccess{ formNextChunkRequest() }
                    }





    /**
     * Example: a 300-row list gives preloadSize 300 and is full at 300 rows; a larger window is
     * capped at 1000.
     */
    private fun isFullyLoaded() = loadedRows.size == min(PLAYLIST_SIZE, preloadSize)

    private fun formNextChunkRequest() {
        if (isFullyLoaded()) {
            eventsSubject.onComplete()
        } else {
            // Example: with window 100..1099 and a first chunk that returned 100..299, the first
            // gap starts at 300. With nothing loaded after it, the gap ends at 1099, so the next
            // request is 300..1099.
            val nextLoadFromIndex = getFirstNotLoadedIndex(loadRequest.from)

            val nextLoadToIndex = getFirstLoadedIndex(nextLoadFromIndex)

            eventsSubject.onNext(LoadRequest(nextLoadFromIndex, nextLoadToIndex))
        }
    }


    private fun calcLoadBounds() {
        // Example with 5000 rows: selected index 100 gives 100..1099. Index 4500 leaves only 500
        // rows, so the window slides back to 4000..4999. A 500-row list gives 0..499.
        var loadRequest  = if (selection.list.size < PLAYLIST_SIZE) {
            LoadRequest(0, selection.list.size - 1)
        } else if (selection.list.size - selection.row.index < PLAYLIST_SIZE) {
            LoadRequest(selection.list.size - PLAYLIST_SIZE, selection.list.size - 1)
        } else {
            LoadRequest(selection.row.index, selection.row.index + PLAYLIST_SIZE - 1)
        }

        val playableFirst = selection.firstPlayable
        // Rows before firstPlayable are skipped, which shortens the window and thus preloadSize.
        if (loadRequest.from < playableFirst) {
            loadRequest = loadRequest.copy(from = playableFirst)
        }

        this.loadRequest = loadRequest
        this.firstRow = loadRequest.from
        this.preloadSize = this.loadRequest.to - this.loadRequest.from + 1
    }




    private fun loadChunk(from: Int, to: Int): Single<List<BrowseRow>> =
            browseRepository.getBrowseRows(selection.list, from, to)



    private fun saveLoadedRows(rows: List<BrowseRow>) {
        for (row in rows) {
            loadedRows[row.index] = row
        }
    }

    /**
     * return first index of not loaded browse row from the given one
     */
    private fun getFirstNotLoadedIndex(fromIndex: Int): Int {
        // With nothing loaded yet, the start index is itself the gap.
        if (loadedRows.size == 0) return fromIndex

        val keys = loadedRows.keys
        // Scans to one past the list end, so -1 is returned only if every index up to size + 1 is
        // loaded.
        for (i in fromIndex..selection.list.size + 1){
            if (!keys.contains(i)) {
                return i
            }
        }

        return -1
    }

    /**
     * return first index of loaded browse row from the given one
     */
    private fun getFirstLoadedIndex(fromIndex: Int): Int {
        if (isFullyLoaded()) {
            return -1
        }
        val keys = loadedRows.keys
        for (i in fromIndex..selection.list.size + 1){
            if (keys.contains(i)) {
                // Returns the index just before the next loaded row, which closes the gap there.
                return i - 1
            }
        }

        // With no loaded row ahead, the gap runs to the window end, capped at the list size.
        return min(selection.list.size, firstRow + PLAYLIST_SIZE - 1)
    }


    private fun log(string: String) = System.out.println("PlaylistPreload: $string")

}
