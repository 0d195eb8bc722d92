/*
 * Lets Dagger build the send-logs dialog's view model factory from the two log-collecting
 * interactors, which Dagger resolves from the graph this module is installed in.
 */
package de.talnedex.musicnavigator.ui.injection.ui.settings

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.logs.CollectLogs
import de.talnedex.musicnavigator.presentation.settings.SendLogsViewModelFactory

/**
 * Builds the view model factory of the send-logs dialog.
 */
@Module
class SendLogsFragmentModule {

    @Provides
    fun providesSendLogsViewModelFactory(
            collectLogs: CollectLogs,
            collectAppLogs: CollectAppLogs): SendLogsViewModelFactory {
        // No scope annotation, so every request for the factory builds a new one.
        return SendLogsViewModelFactory(collectLogs, collectAppLogs)
    }
}
