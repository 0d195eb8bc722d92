/*
 * Creates SelectDeviceViewModel instances for a ViewModelProvider, handing over the four use cases
 * injected into the factory itself.
 */
package de.talnedex.musicnavigator.presentation.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup

import javax.inject.Inject

class SelectDeviceViewModelFactory @Inject constructor(
    private val getPlayers: GetDiscoveredPlayers,
    private val getDiscoveryMode: GetDiscoveryMode,
    private val restartDiscovery: RestartDiscovery,
    private val startDeviceSetup: StartDeviceSetup
) : ViewModelProvider.Factory
{

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Only SelectDeviceViewModel or a supertype of it is accepted, so the unchecked cast to T
        // holds because the created object is of that type. Any other class fails with
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(SelectDeviceViewModel::class.java)) {
            return SelectDeviceViewModel(getPlayers, getDiscoveryMode, restartDiscovery, startDeviceSetup) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
