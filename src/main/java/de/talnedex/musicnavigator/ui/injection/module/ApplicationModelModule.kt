/*
 * Builds the single application-level ApplicationViewModel. Dagger resolves each use case and the
 * LocaleManager from the graph and passes them to this provider. The four start-up use cases are
 * grouped into one list, and the remaining dependencies are passed one by one.
 */
package de.talnedex.musicnavigator.ui.injection.module

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StartApp
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.domain.interactor.settings.support_files.ImportSupportFiles
import de.talnedex.musicnavigator.domain.interactor.source.CheckRestSources
import de.talnedex.musicnavigator.domain.interactor.source.SetSupportedRestSources
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.presentation.ApplicationViewModel
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication

@Module
open class ApplicationModelModule {

    /**
     * Scoped so every injection point receives the same view model for the life of the component.
     */
    @Provides
    @PerApplication
    internal fun provideApplicationViewModel(
            startApp: StartApp,
            importSupportFiles: ImportSupportFiles,
            checkRestSources: CheckRestSources,
            setSupportedRestSources: SetSupportedRestSources,
            stopApp: StopApp,
            autoConnect: AutoConnect,
            monitorDeviceRename: MonitorDeviceRename,
            getQueueActive: GetQueueActive,
            getPlayerServiceActive: GetPlayerServiceActive,
            setPlayerServiceActive: SetPlayerServiceActive,
            getVolume: GetVolume,
            getCurrentPlayer: GetCurrentPlayer,
            clearQueue: ClearQueue,
            localeManager: LocaleManager
    ): ApplicationViewModel {
        // The list keeps the order startApp, importSupportFiles, checkRestSources,
        // setSupportedRestSources. Each entry must be a CompletableUseCase<Void?> to fit the list
        // type, so adding another start-up step means adding it here, in its place in the order.
        return ApplicationViewModel(
                listOf<CompletableUseCase<Void?>>(startApp, importSupportFiles, checkRestSources, setSupportedRestSources),
                stopApp,
                autoConnect,
                monitorDeviceRename,
                getQueueActive,
                getPlayerServiceActive,
                setPlayerServiceActive,
                getVolume,
                getCurrentPlayer,
                clearQueue,
                localeManager
        )
    }
}
