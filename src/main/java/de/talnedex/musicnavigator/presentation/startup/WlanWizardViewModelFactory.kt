/*
 * Supplies WlanWizardViewModel to a ViewModelProvider. The view model's constructor is not
 * injectable, so this factory receives the four interactors and the Wi-Fi connection manager
 * through injection and passes them on in constructor order. Requests for any other class fail.
 */
package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import javax.inject.Inject

class WlanWizardViewModelFactory @Inject constructor(
    private val getAvailableNetworks: GetAvailableNetworks,
    private val startWlanWizard: StartWlanWizard,
    private val saveNetworkConfiguration: SaveNetworkConfiguration,
    private val listenNetworkChange: ListenNetworkChange,
    private val wifiConnectionManager: WifiConnectionManager
) : 
ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets the request be WlanWizardViewModel or one of its supertypes; the
        // unchecked cast to T holds because the created object is a WlanWizardViewModel.
        if (modelClass.isAssignableFrom(WlanWizardViewModel::class.java))
            return WlanWizardViewModel(
                getAvailableNetworks,
                startWlanWizard,
                saveNetworkConfiguration,
                listenNetworkChange,
                wifiConnectionManager
            ) as T

        // Reached for any class unrelated to WlanWizardViewModel, so a request for the wrong view
        // model fails at creation time.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
