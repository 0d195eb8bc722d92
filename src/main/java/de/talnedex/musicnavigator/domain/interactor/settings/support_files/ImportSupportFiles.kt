package de.talnedex.musicnavigator.domain.interactor.settings.support_files

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.SupportSettingsRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Imports the manuals and tutorials: those shipped with the app, then newer ones from the support
 * server.
 */
class ImportSupportFiles @Inject constructor(
    private val supportSettingsRepository: SupportSettingsRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * andThen subscribes to the remote import only after the embedded import completes. If the
     * embedded import fails, the remote one never runs and the use case ends with that error.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // The files shipped with the app come first, so manuals exist even without a network.
        return supportSettingsRepository.importEmbeddedFiles()
            .andThen(supportSettingsRepository.importRemoteFiles())
    }

}
