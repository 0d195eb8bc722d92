package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Ends the set-up of the current player: saves its sources in the chosen order and the player
 * itself; null sources throw.
 */
class FinishDeviceSetup @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<List<PlaySource>>(threadExecutor, postExecutionThread) {

    /**
     * Sources are saved before the player, so a failure saving them leaves the player unsaved. The
     * current player is read only after it was saved.
     */
    override fun buildUseCaseObservable(params: List<PlaySource>?): Completable {
        // A null list throws NullPointerException while building, not as an onError. An empty list
        // is passed on as is.
        val sources = params!!
        // Setting the saved device as current again records it as the last one used, so the next start
        // connects to it.
        return sourceRepository.savePlaySources(sources)
            .andThen(deviceRepository.saveCurrentDevice())
            .andThen(deviceRepository.getCurrentDevice().firstOrError())
            .flatMapCompletable { device -> deviceRepository.setCurrentDevice(device) }
    }

}
