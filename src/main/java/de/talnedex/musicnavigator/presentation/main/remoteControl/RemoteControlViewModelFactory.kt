/*
 * Lets ViewModelProvider build RemoteControlViewModel from the two use cases held here, passing
 * the same objects to every instance.
 */
package de.talnedex.musicnavigator.presentation.main.remoteControl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction

/**
 * Builds the RemoteControlViewModel shared by the remote-control pages.
 */
class RemoteControlViewModelFactory(
    private val invokeRemoteButtonAction: InvokeRemoteButtonAction,
    private val getRemoteDisplay: GetRemoteDisplay
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for ViewModel::class.java, since it is a supertype; a request for a subclass
        // fails and reaches the throw.
        if (modelClass.isAssignableFrom(RemoteControlViewModel::class.java)) {
            return RemoteControlViewModel(invokeRemoteButtonAction, getRemoteDisplay) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
