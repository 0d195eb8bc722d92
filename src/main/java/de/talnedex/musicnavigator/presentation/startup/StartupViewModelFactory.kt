/*
 * Builds the startup screen's view model from eight dependencies handed in once. Android's
 * ViewModelProvider calls create with the requested class, and each call makes a new
 * StartupViewModel that shares those same dependency objects.
 */
package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager

/**
 * Builds the StartupViewModel of the start activity.
 */
class StartupViewModelFactory(
    private val getPlayers: GetDiscoveredPlayers,
    private val getCurrentPlayer: GetCurrentPlayer,
    private val collectAppLogs: CollectAppLogs,
    private val setAutoConnect: SetAutoConnectEnabled,
    private val listenNetworkTypeChange: ListenNetworkTypeChange,
    private val wifiConnectionManager: WifiConnectionManager,
    private val permissionRequestedSetting: PermissionRequestedSetting,
    private val startDeviceSetup: StartDeviceSetup
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for StartupViewModel itself or for any supertype of it, such as ViewModel, since a
        // variable of any of those types can hold the instance built below.
        if (modelClass.isAssignableFrom(StartupViewModel::class.java)) {
            // The unchecked cast holds because the check above guarantees that T is
            // StartupViewModel or one of its supertypes.
            return StartupViewModel(
                getPlayers, getCurrentPlayer, collectAppLogs, setAutoConnect, listenNetworkTypeChange,
                wifiConnectionManager, permissionRequestedSetting, startDeviceSetup
            ) as T
        }
        // A view model of any other class fails here; there is no fallback to another factory.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
