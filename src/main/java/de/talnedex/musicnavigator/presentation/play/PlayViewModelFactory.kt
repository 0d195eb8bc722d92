/*
 * Builds PlayViewModel instances for ViewModelProvider. It passes along the eight play and queue
 * interactors it received through its own @Inject constructor.
 */
package de.talnedex.musicnavigator.presentation.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors

import javax.inject.Inject

/**
 * Every PlayViewModel this factory creates gets the same interactor references. Since
 * PlayViewModel.onCleared disposes them, clearing one such ViewModel disposes interactors that a
 * second one may still use.
 */
class PlayViewModelFactory @Inject constructor(private val getPlayInfo : GetPlayInfo,
                                               private val getPlayState : GetPlayState,
                                               private val invokePlayAction : InvokePlayAction,
                                               private val getAvailableControls : GetAvailableControls,
                                               private val getTrackTime : GetTrackTime,
                                               private val getStoppedState : GetStoppedState,
                                               private val seekToTime : SeekToTime,
                                               private val getQueueErrors : GetQueueErrors) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PlayViewModel itself or any supertype. Both
        // create(PlayViewModel::class.java) and create(ViewModel::class.java) return a
        // PlayViewModel, while any unrelated ViewModel class falls through to the exception.
        if (modelClass.isAssignableFrom(PlayViewModel::class.java)) {
            // The unchecked cast to T holds because the check above guarantees that T is a type a
            // PlayViewModel can be assigned to.
            return PlayViewModel(getPlayInfo,
                                 getPlayState,
                                 invokePlayAction,
                                 getAvailableControls,
                                 getTrackTime,
                                 getStoppedState,
                                 seekToTime,
                                 getQueueErrors) as T
        }
        // Reached for any class that PlayViewModel cannot be assigned to; this factory builds no
        // other ViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
