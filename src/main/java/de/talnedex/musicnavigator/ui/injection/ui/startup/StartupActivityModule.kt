/*
 * Lets Dagger build the startup activity's view model factory from eight dependencies taken from
 * the enclosing graph: six interactors, the permission-requested setting and the Wi-Fi connection
 * repository. The module only forwards them and keeps no state of its own.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory

/**
 * Builds the view model factory of the startup activity.
 */
@Module
class StartupActivityModule {

    /**
     * No scope annotation, so each injection of the factory builds a fresh one.
     */
    @Provides
    fun provideStartupViewModelFactory(
            getPlayers: GetDiscoveredPlayers,
            getCurrentPlayer: GetCurrentPlayer,
            collectAppLogs: CollectAppLogs,
            setAutoConnect: SetAutoConnectEnabled,
            listenNetworkTypeChange: ListenNetworkTypeChange,
            wifiConnectionManager: WifiConnectionManager,
            permissionRequestedSetting: PermissionRequestedSetting,
            startDeviceSetup: StartDeviceSetup): StartupViewModelFactory {
        // Some parameter names differ from their types, such as getPlayers and setAutoConnect, but
        // the positional order follows the factory's constructor.
        return StartupViewModelFactory(getPlayers, getCurrentPlayer, collectAppLogs, setAutoConnect, listenNetworkTypeChange, wifiConnectionManager, permissionRequestedSetting, startDeviceSetup)
    }
}
