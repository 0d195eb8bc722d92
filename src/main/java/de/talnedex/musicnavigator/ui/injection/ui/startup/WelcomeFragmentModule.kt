/*
 * Lets Dagger build the welcome screen's view model factory from the discovery-mode query and the
 * discovery-restart interactor. It is installed in the welcome fragment's subcomponent.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory

/**
 * Builds the view model factory of the welcome screen.
 */
@Module
class WelcomeFragmentModule {

    @Provides
    fun provideWelcomeFragmentViewModelFactory(
            getDiscoveryMode: GetDiscoveryMode,
            restartDiscovery: RestartDiscovery): WelcomeFragmentViewModelFactory {
        // Unscoped even though the subcomponent is PerFragment, so each request builds a new
        // factory.
        return WelcomeFragmentViewModelFactory(getDiscoveryMode, restartDiscovery)
    }
}
