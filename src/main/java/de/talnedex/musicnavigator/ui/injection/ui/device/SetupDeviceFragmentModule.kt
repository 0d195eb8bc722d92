/*
 * Supplies the set-up screen's view model factory to the injection graph by passing it three
 * use-case objects that the graph already knows how to build.
 */
package de.talnedex.musicnavigator.ui.injection.ui.device

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.device.CancelDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.device.FinishDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.source.GetPlaySources
import de.talnedex.musicnavigator.presentation.device.SetupDeviceViewModelFactory

/**
 * Builds the view model factory of the set-up screen of a picked player.
 */
@Module
class SetupDeviceFragmentModule {

    /**
     * Unscoped, so every injection point that asks for the factory gets a new one; a missing
     * binding for any of the three use cases is reported when the graph is built.
     */
    @Provides
    fun provideSetupDeviceViewModelFactory(
            cancelDeviceSetup: CancelDeviceSetup,
            finishDeviceSetup: FinishDeviceSetup,
            getPlaySources: GetPlaySources): SetupDeviceViewModelFactory {
        return SetupDeviceViewModelFactory(cancelDeviceSetup, finishDeviceSetup, getPlaySources)
    }
}
