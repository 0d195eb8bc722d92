package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.browse.ClearBrowseCache
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

/**
 * View model handling application close.
 */
class CloseConfirmationViewModel(
        private val getQueueActive: GetQueueActive,
        private val clearBrowseCache: ClearBrowseCache,
        private val clearQueue: ClearQueue) : ViewModel() {

    /**
     * Starts true, so a close before the first queue state arrives clears the queue instead of the
     * browse cache.
     */
    private var queueActive = true

    /** LiveData for handling of close of application. */
    val closeApp = MutableLiveData<Unit>()

    init {
        // Subscribes for the lifetime of the view model; each emission overwrites the flag, so
        // onAppClose acts on the latest known state.
        getQueueActive.execute(object : LogErrorFlowableObserver<Boolean>() {
            /** Remembers whether the queue is active. */
            override fun onNext(t: Boolean) {
                queueActive = t
            }
        })
    }

    /**
     * Handles cleanups depending on state of queue.
     *
     */
    fun onAppClose() {
        // Exactly one cleanup runs per call, chosen by the last seen queue state.
        Timber.d("onAppClose: queueActive = $queueActive")
        if (!queueActive) {
            // no active queue, clear cache
            clearBrowseCache.execute(object : LogErrorCompletableObserver() {
                override fun onComplete() {
                    // closeApp is only posted after the cleanup completes; on error nothing is
                    // posted, so the app does not close.
                    closeApp.value = Unit
                }
            })
        } else {
            // queue is active, clear the current queue
            clearQueue.execute(object : LogErrorCompletableObserver() {
                override fun onComplete() {
                    closeApp.value = Unit
                }
            })
        }
    }

    /**
     * On cleared, disposes observables.
     */
    override fun onCleared() {
        super.onCleared()
        // Only getQueueActive holds a long-lived subscription here; the completable cleanups are
        // left running so they can finish.
        getQueueActive.dispose()
    }
}
