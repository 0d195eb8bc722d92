/*
 * Supplies the player list's view model factory from four device interactors: the discovered
 * players, the discovery mode, restarting discovery and starting device setup.
 */
package de.talnedex.musicnavigator.ui.injection.ui.device

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup
import de.talnedex.musicnavigator.presentation.device.SelectDeviceViewModelFactory

/**
 * Builds the view model factory of the player list shown while looking for players.
 */
@Module
class SelectDeviceFragmentModule {

    /**
     * Unscoped, so each request, such as one fragment injection, gets a new factory; the four
     * interactors come from wherever the graph binds them.
     */
    @Provides
    fun provideSelectDeviceViewModelFactory(
            getPlayers: GetDiscoveredPlayers,
            getDiscoveryMode: GetDiscoveryMode,
            restartDiscovery: RestartDiscovery,
            startDeviceSetup: StartDeviceSetup): SelectDeviceViewModelFactory {
        return SelectDeviceViewModelFactory(getPlayers, getDiscoveryMode, restartDiscovery, startDeviceSetup)
    }
}
