/*
 * Connects the remote-control screens to two use cases. From construction on, display updates
 * stream from GetRemoteDisplay into LiveData, and button presses are sent through
 * InvokeRemoteButtonAction. Failures of either are only logged, and both are disposed when the
 * view model is cleared.
 */
package de.talnedex.musicnavigator.presentation.main.remoteControl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteButton
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.presentation.model.remoteControl.RemoteButtonView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

/**
 * Shared by the remote-control display and its keyboard pages: key presses go to the player, the
 * player's display comes back.
 */
class RemoteControlViewModel(
    private val invokeRemoteButtonAction: InvokeRemoteButtonAction,
    private val getRemoteDisplay: GetRemoteDisplay
) : ViewModel() {

    /**
     * Keeps the last display, so a page that starts observing later gets it at once.
     */
    val remoteDisplay = MutableLiveData<RemoteDisplay>()

    init {
        getRemoteDisplay.execute(object : LogErrorFlowableObserver<RemoteDisplay>() {
            override fun onNext(t: RemoteDisplay) {
                Timber.v("remoteDisplay: ${t.toLog("remoteDisplay")}")
                // Setting value must happen on the main thread, so this relies on the display
                // stream delivering there.
                remoteDisplay.value = t
            }
        })
    }

    override fun onCleared() {
        getRemoteDisplay.dispose()
        invokeRemoteButtonAction.dispose()
        super.onCleared()
    }

    fun onButtonClick(button: RemoteButtonView) {
        Timber.d("onButtonClick: $button")
        // Maps by enum constant name: a view button with no RemoteButton of the same name makes
        // valueOf throw.
        invokeRemoteButtonAction.execute(LogErrorCompletableObserver(), RemoteButton.valueOf(button.name))
    }
}
