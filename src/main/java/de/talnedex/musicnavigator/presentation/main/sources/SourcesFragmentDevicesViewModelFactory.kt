/*
 * Lets ViewModelProvider build SourcesFragmentDevicesViewModel from the five device use cases held
 * here, passing the same objects to every instance it creates; other classes are rejected with an
 * exception.
 */
package de.talnedex.musicnavigator.presentation.main.sources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.device.GetConfiguredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus
import de.talnedex.musicnavigator.domain.interactor.device.SetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.ToggleDevicePower

/**
 * Builds the SourcesFragmentDevicesViewModel of one sources page.
 */
class SourcesFragmentDevicesViewModelFactory(
    private val getCurrentPlayer: GetCurrentPlayer,
    private val getConfiguredPlayers: GetConfiguredPlayers,
    private val setCurrentPlayer: SetCurrentPlayer,
    private val getDeviceStatus: GetDeviceStatus,
    private val toggleDevicePower: ToggleDevicePower
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SourcesFragmentDevicesViewModel and its supertypes such as ViewModel, and
        // fails for any subclass.
        if (modelClass.isAssignableFrom(SourcesFragmentDevicesViewModel::class.java)) {
            // The order must match the view model's constructor; all five parameters have distinct
            // types, so a swap fails to compile.
            return SourcesFragmentDevicesViewModel(
                getCurrentPlayer, getConfiguredPlayers, setCurrentPlayer, getDeviceStatus, toggleDevicePower
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
