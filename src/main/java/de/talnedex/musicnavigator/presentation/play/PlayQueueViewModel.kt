/*
 * Backs the play-queue screen by turning domain use-case streams into LiveData fields a view
 * observes, and by forwarding the user's selection, move and removal actions back to use cases.
 * Loading the queue is two steps: each queue emission from browsePlayQueue stores the list and
 * sets the count, then getQueueBrowseRows fetches that list's rows, which replace the shared rows
 * list and are published through playQueue. The current-index stream and both loaders feed
 * updateQueuePosition, so the position text follows whichever changes. Carousel swipes are
 * debounced through a replaceable BehaviorSubject before they select a track.
 */
package de.talnedex.musicnavigator.presentation.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue
import de.talnedex.musicnavigator.domain.interactor.browse.GetQueueBrowseRows
import de.talnedex.musicnavigator.domain.interactor.play.GetCurrentPlayQueueIndex
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayMetadata
import de.talnedex.musicnavigator.domain.interactor.queue.GetNewQueueEvent
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueDuration
import de.talnedex.musicnavigator.domain.interactor.queue.MoveQueueRow
import de.talnedex.musicnavigator.domain.interactor.queue.RemoveQueueRows
import de.talnedex.musicnavigator.domain.interactor.queue.SelectQueueRow
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.presentation.mapper.BrowseListMapper
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayInfoViewMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayMetadataViewMapper
import de.talnedex.musicnavigator.presentation.model.BrowseListView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.PlayInfoView
import de.talnedex.musicnavigator.presentation.model.PlayMetadataView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

import java.util.concurrent.TimeUnit

class PlayQueueViewModel(
    private val getCurrentPlayQueueIndex: GetCurrentPlayQueueIndex,
    private val browsePlayQueue: BrowsePlayQueue,
    private val getQueueBrowseRows: GetQueueBrowseRows,
    private val newQueueEvent: GetNewQueueEvent,
    private val getPlayInfo: GetPlayInfo,
    private val getPlayMetadata: GetPlayMetadata,
    private val getQueueDuration: GetQueueDuration,
    private val selectQueueRow: SelectQueueRow,
    private val moveQueueRow: MoveQueueRow,
    private val removeQueueRows: RemoveQueueRows
) : ViewModel() {

    val error = MutableLiveData<String?>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Backing list for playQueue: the same instance is assigned on every publish, so it is cleared
     * and refilled in place rather than replaced.
     */
    private val rows: MutableList<BrowseRowView> = mutableListOf()
    val playInfo = MutableLiveData<PlayInfoView?>()
    val playQueue = MutableLiveData<List<BrowseRowView>>()
    val currentTrack = MutableLiveData<Int?>()
    val playMetadata = MutableLiveData<PlayMetadataView>()
    val queueDuration = MutableLiveData<Long>()
    val queuePosition = MutableLiveData<String?>()
    /**
     * Assigned on every queue emission before playQueue first gets a value, so setCurrentTrack,
     * which reads it only once playQueue is set, finds it initialised.
     */
    private lateinit var browseList: BrowseListView
    /**
     * Denominator of queuePosition: first the queue list's size, then the size of the loaded rows.
     */
    private var queueCount = 0
    private var carouselChangeSubscription: Disposable? = null
    var currentRow : BrowseRowView? = null
    val newList = MutableLiveData<Int>()


    init {
        subscribe()
    }

    /**
     * loadingState must be set to false before any stream starts, because updateRows reads it with
     * !!.
     */
    private fun subscribe() {
        loadingState.value = false
        listenPlayInfo()
        listenPlayMetadata()
        listenCurrentIndex()
        loadPlayQueue()
        listenNewQueueEvent()
        listenQueueDuration()
    }

    private fun listenPlayInfo() {
        getPlayInfo.execute(object : LogErrorFlowableObserver<PlayInfo>() {
            override fun onNext(it: PlayInfo) {
                Timber.v("listenPlayInfo/onNext: $it")

                playInfo.value = PlayInfoViewMapper.mapToView(it)
            }
        })
    }

    private fun listenPlayMetadata() {
        getPlayMetadata.execute(object : LogErrorFlowableObserver<PlayMetadata>() {
            override fun onNext(it: PlayMetadata) {
                playMetadata.value = PlayMetadataViewMapper.mapToView(it)
            }
        })
    }

    private fun listenNewQueueEvent() {
        newQueueEvent.execute(object : LogErrorFlowableObserver<Int>() {
            override fun onNext(it: Int) {
                Timber.v("onNext: $it")
                newList.value = it
            }
        })
    }

    private fun listenQueueDuration() {
        getQueueDuration.execute(object : LogErrorFlowableObserver<Long>() {
            override fun onNext(duration: Long) {
                Timber.d("listenQueueDuration: $duration")
                queueDuration.value = duration
            }
        })
    }

    /**
     * Releases the subscriptions of the streaming use cases when the ViewModel is cleared.
     */
    override fun onCleared() {
        newQueueEvent.dispose()
        getPlayInfo.dispose()
        getPlayMetadata.dispose()
        browsePlayQueue.dispose()
        getQueueBrowseRows.dispose()
        getCurrentPlayQueueIndex.dispose()
        getQueueDuration.dispose()
    }


    private fun loadPlayQueue() {
        browsePlayQueue.execute(object : LogErrorFlowableObserver<BrowseList>() {
            override fun onNext(it: BrowseList) {
                Timber.d("loadPlayQueue/onNext: size = ${it.size}")
                Timber.v("loadPlayQueue/onNext: list = $it")
                val browseList = BrowseListMapper.mapToView(it)
                this@PlayQueueViewModel.browseList = browseList
                currentRow = null

                // Set from the list size right away so the position text is correct before the
                // rows have loaded.
                queueCount = browseList.size
                updateQueuePosition()

                // An empty queue clears and publishes the rows and cancels any row load still
                // running, so stale rows from an earlier queue cannot arrive afterwards.
                if (browseList.size == 0) {
                    Timber.v("loadPlayQueue/onNext: browseList is empty")
                    rows.clear()
                    playQueue.value = rows
                    getQueueBrowseRows.cancel()
                    loadingState.value = false
                } else {
                    // Stays true until updateRows receives the first non-empty batch of rows.
                    loadingState.value = true
                    loadPlayQueueRows(browseList)
                }
            }

            override fun onError(exception: Throwable) {
                Timber.e(exception, "loadPlayQueue/onError: ")
            }
        })
    }

    private fun loadPlayQueueRows(browseList: BrowseListView) {
        // Cancelling first means only the newest queue's rows reach updateRows, even if an earlier
        // row load has not finished.
        getQueueBrowseRows.cancel()
        getQueueBrowseRows.execute(object : LogErrorFlowableObserver<List<BrowseRow>>() {
            override fun onNext(rows: List<BrowseRow>) {
                Timber.d("loadPlayQueueRows/onNext: rows=${rows.size}")
                updateRows(rows.map { BrowseRowMapper.mapToView(it) })
            }
        }, BrowseListMapper.mapFromView(browseList))
    }

    private fun updateRows(newRows: List<BrowseRowView>) {
        // An empty batch is ignored so it cannot wipe the rows on screen; an empty queue is
        // cleared in loadPlayQueue instead.
        if (newRows.isEmpty()) {
            return
        }
        rows.clear()
        rows.addAll(newRows)
        queueCount = rows.size
        updateQueuePosition()
        playQueue.value = rows

        // The !! holds only because subscribe gives loadingState a value before any loader runs.
        if (loadingState.value!!) {
            loadingState.value = false
        }
    }

    private fun listenCurrentIndex() {
        getCurrentPlayQueueIndex.execute(object : LogErrorFlowableObserver<Int>() {
            override fun onNext(it: Int) {
                Timber.d("getCurrentPlayQueueIndex: $it")
                var index: Int? = null
                // -1 becomes null, meaning no current track; any other value is shifted down by
                // one, so an emitted 3 is stored as 2.
                if (it != -1) {
                    index = it - 1
                }
                currentTrack.value = index
                updateQueuePosition()
            }
        })
    }

    /**
     * Matches on each row's own index field, not on its list position, and returns the first match
     * or null.
     */
    fun getRowAtIndex(index:Int):BrowseRowView?{
        rows.forEach {
            if(it.index==index){
                return it
            }
        }
        return null
    }

    /**
     * trackNumber is a position in the published list. Any earlier selection is disposed first;
     * nothing happens if no list is published yet or the position is past its end.
     */
    fun setCurrentTrack(trackNumber: Int) {
        Timber.d("setCurrentTrack: $trackNumber")
        selectQueueRow.dispose()
        playQueue.value?.let {
            if (it.size <= trackNumber) {
                return
            }
            selectQueueRow.execute(
                LogErrorCompletableObserver(),
                BrowseSelection(
                    BrowseRowMapper.mapFromView(it[trackNumber]),
                    BrowseListMapper.mapFromView(browseList)
                )
            )
        }
    }

    /**
     * Replaced with a fresh subject after each applied or cancelled carousel change, so hasValue()
     * tells whether a debounce subscription is already listening.
     */
    private var carouselChangeSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * The first call on a fresh subject sets up the debounce, and later calls only push positions.
     * Swiping to 2, 3 and 4 within 900 ms selects only 4, after 900 ms of quiet. A position is
     * applied only when a current track is known and the position differs from it; in that case
     * the subject is completed and replaced, so the next swipe starts a new subscription. If the
     * position equals the current track, the subject and its subscription stay and keep receiving
     * positions.
     */
    fun onCarouselPageChanged(position: Int) {
        if (!carouselChangeSubject.hasValue()) {
            carouselChangeSubscription = carouselChangeSubject.toFlowable(BackpressureStrategy.LATEST)
                .debounce(TRACK_CHANGE_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                if (currentTrack.value != null && currentTrack.value != it) {
                    Timber.v("onCarouselPageChanged: setCurrentTrack: $it")
                    setCurrentTrack(it)
                    carouselChangeSubject.onComplete()
                    carouselChangeSubject = BehaviorSubject.create()
                }
            }
        }
        carouselChangeSubject.onNext(position)
    }

    /**
     * Drops a pending debounced position by disposing the subscription and swapping in a fresh
     * subject, so the next page change starts over.
     */
    fun cancelCarouselChange() {
        carouselChangeSubscription?.let {
            if (!it.isDisposed) {
                carouselChangeSubscription?.dispose()
                carouselChangeSubject.onComplete()
                carouselChangeSubject = BehaviorSubject.create()
            }
        }

    }

    /**
     * A drop onto the same position sends no move.
     */
    fun onQueueTrackMoved(from: Int, to: Int) {
        if (from == to) return

        Timber.d("onQueueTrackMoved: from = $from, to = $to")
        moveQueueRow.execute(params = TrackMove(from, to))
    }

    fun removeTrack(position: Int) {
        Timber.d("removeTrack: $position")
        removeQueueRows.execute(params = listOf(position))
    }

    fun removeTracks(positions: List<Int>) {
        Timber.d("removeTracks: $positions")
        removeQueueRows.execute(params = positions)
    }

    /**
     * One-based text for the display: currentTrack 2 with 10 rows gives "3/10", and no current
     * track gives "1/10".
     */
    private fun updateQueuePosition() {
        queuePosition.value = "${(currentTrack.value ?: 0) + 1}/$queueCount"
    }

    companion object {

        /**
         * Quiet time in milliseconds that carousel positions must wait before one is selected.
         */
        private const val TRACK_CHANGE_DELAY = 900L
    }
}
