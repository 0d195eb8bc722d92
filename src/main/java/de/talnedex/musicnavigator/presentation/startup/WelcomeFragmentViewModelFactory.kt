/*
 * Builds WelcomeFragmentViewModel for a ViewModelProvider, handing it the two injected interactors
 * so that the view model can be created with them.
 */
package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import javax.inject.Inject

class WelcomeFragmentViewModelFactory @Inject constructor(
    private val getDiscoveryMode: GetDiscoveryMode,
    private val restartDiscovery: RestartDiscovery
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts WelcomeFragmentViewModel or any supertype such as ViewModel;
        // any other requested class falls through to the exception.
        if (modelClass.isAssignableFrom(WelcomeFragmentViewModel::class.java))
            return WelcomeFragmentViewModel(
                getDiscoveryMode, restartDiscovery
            ) as T

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
