/*
 * Connects the play-related interactors to the UI. Each listen* method passes a stream observer to
 * an interactor's execute, maps each incoming domain value to a view model and writes it into a
 * MutableLiveData field for the screen to observe. Play state also goes through a BehaviorSubject,
 * which splits each state into repeat, shuffle and the full state. invokeAction and setTime send
 * commands back the other way. onCleared disposes all eight interactors when the ViewModel is
 * discarded.
 */
package de.talnedex.musicnavigator.presentation.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors
import de.talnedex.musicnavigator.domain.model.AirableProgramNoSkipsAvailable
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.RowsPreloadException
import de.talnedex.musicnavigator.domain.model.play.TrackInfoSendException
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.presentation.mapper.PlayInfoViewMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayStateViewMapper
import de.talnedex.musicnavigator.presentation.mapper.TrackTimeViewMapper
import de.talnedex.musicnavigator.presentation.model.PlayControlView
import de.talnedex.musicnavigator.presentation.model.PlayInfoView
import de.talnedex.musicnavigator.presentation.model.PlayStateView
import de.talnedex.musicnavigator.presentation.model.RepeatStateView
import de.talnedex.musicnavigator.presentation.model.TrackTimeView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

/**
 * All eight interactors come in through the constructor so PlayViewModelFactory can supply them.
 * The ViewModel keeps them for its whole life and releases them only in onCleared.
 */
class PlayViewModel( private val getPlayInfo : GetPlayInfo,
                     private val getPlayState : GetPlayState,
                     private val invokePlayAction : InvokePlayAction,
                     private val getAvailableControls : GetAvailableControls,
                     private val getTrackTime : GetTrackTime,
                     private val getStoppedState : GetStoppedState,
                     private val seekToTime : SeekToTime,
                     private val getQueueErrors : GetQueueErrors):
                    ViewModel() {

    /**
     * Holds the latest mapped play state. As a BehaviorSubject it replays that latest value to a
     * subscriber that attaches later. Because of this, the subscription made in init after
     * subscribe() still sees a state emitted in between, though only the most recent one.
     */
    private val playStateSubject = BehaviorSubject.create<PlayStateView>()

    /**
     * Carries one-shot errors. Each error is set and then at once reset to null, so observers
     * active at that moment receive it, but an observer attaching later sees null rather than a
     * stale error. setValue must run on the main thread.
     */
    val error = MutableLiveData<Throwable>()
    val shuffleEnabled = MutableLiveData<Boolean>()
    val repeatState = MutableLiveData<RepeatStateView>()
    val playInfo = MutableLiveData<PlayInfoView>()
    val playControls = MutableLiveData<List<PlayControlView>>()
    val trackTime = MutableLiveData<TrackTimeView>()
    val stoppedState = MutableLiveData<Boolean>()
    val playState = MutableLiveData<PlayStateView>()

    init {
        subscribe()

        // Writes repeat and shuffle before the full state. A UI observing playState can then read
        // repeatState and shuffleEnabled already updated for the same emission.
        playStateSubject.doOnNext {
            repeatState.value = it.repeat;
            shuffleEnabled.value = it.shuffle;
            playState.value = it;
        }.subscribe()
    }

    private fun subscribe() {
        listenPlayInfo()
        listenPlayState()
        listenAvailableControls()
        listenTrackTime()
        listenErrors()
    }

    /**
     * Calls dispose() on all eight interactors, the streaming ones and the two command ones alike.
     * Nothing else in the class releases the listen* streams.
     */
    override fun onCleared() {
        getStoppedState.dispose()
        getAvailableControls.dispose()
        getTrackTime.dispose()
        getPlayInfo.dispose()
        getPlayState.dispose()
        invokePlayAction.dispose()
        seekToTime.dispose()
        getQueueErrors.dispose()
    }

    private fun listenErrors() {
        getQueueErrors.execute(object : LogErrorFlowableObserver<Throwable>() {
            override fun onNext(queueError: Throwable) {
                // Only AirableProgramNoSkipsAvailable and RowsPreloadException reach the UI
                // through error. TrackInfoSendException is logged with its logMessage, and any
                // other error is logged with its message.
                when(queueError){
                    is TrackInfoSendException -> {Timber.e(queueError, "queueError: " + queueError.logMessage)}
                    is AirableProgramNoSkipsAvailable -> {
                        error.value = queueError
                        error.value = null
                    }
                    is RowsPreloadException ->  {
                        error.value = queueError
                        error.value = null
                    }
                    else -> Timber.e(queueError, "queueError: " + queueError.message)
                }
            }
        })
    }

    private fun listenPlayInfo() {
        getPlayInfo.execute(object : LogErrorFlowableObserver<PlayInfo>() {
            override fun onNext(_playInfo: PlayInfo) {
                Timber.d("listenPlayInfo: " + _playInfo)
                // Each emitted PlayInfo replaces the previous view value; no comparison with the
                // old value is made.
                playInfo.value = PlayInfoViewMapper.mapToView(_playInfo)
            }
        })
    }

    private fun listenPlayState() {
        getPlayState.execute(object : LogErrorFlowableObserver<PlayState>() {
            override fun onNext(state: PlayState) {
                Timber.d("getPlayState: " + state)
                // States are pushed into the subject rather than straight into LiveData, so the
                // init subscription can fan them out to three fields.
                playStateSubject.onNext(PlayStateViewMapper.mapToView(state));
            }
        })
        getStoppedState.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(stopped: Boolean)  {
                Timber.d("stoppedState = " + stopped + ": ")
                stoppedState.value = stopped
            }
        })
    }

    private fun listenTrackTime() {
        getTrackTime.execute(object : LogErrorFlowableObserver<TrackTime>() {
            override fun onNext(trackTimeModel: TrackTime) {
                Timber.v("onNext: " + trackTimeModel)
                trackTime.value = TrackTimeViewMapper.mapToView(trackTimeModel)
            }
        })
    }

    private fun listenAvailableControls() {
        getAvailableControls.execute(object : LogErrorFlowableObserver<List<PlayControl>>() {
            override fun onNext(controls: List<PlayControl>){
                // Converts by enum constant name, so every PlayControl name must match a
                // PlayControlView constant exactly. For example, a control named PAUSE needs a
                // PlayControlView.PAUSE, otherwise valueOf throws IllegalArgumentException.
                playControls.value = controls.map { PlayControlView.valueOf(it.name) };
            }
        })
    }

    /**
     * Disposes the previous action before executing the new one, so only the latest control's
     * observer is current. onError surfaces AirableProgramNoSkipsAvailable through error in the
     * same set-then-null way and only logs other failures.
     */
    fun invokeAction( control:PlayControl) {
        Timber.d("invokeAction: " + control)
        invokePlayAction.dispose()
        invokePlayAction.execute(object : LogErrorCompletableObserver() {
            override fun onError(exception: Throwable) {
                Timber.e("onError: " + exception)
                if (exception is AirableProgramNoSkipsAvailable) {
                    error.value = exception
                    error.value = null
                }
            }
        }, control)
    }

    /**
     * time is passed to SeekToTime unchanged. Like invokeAction, this disposes the prior seek
     * first, and the outcome goes to a plain LogErrorCompletableObserver.
     */
    fun setTime(time: Int) {
        Timber.d("setTime: " + time)
        seekToTime.dispose()
        seekToTime.execute(LogErrorCompletableObserver(), time)
    }
}
