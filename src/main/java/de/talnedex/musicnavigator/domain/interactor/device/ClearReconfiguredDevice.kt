package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Removes the player that is being reconfigured from the saved players and disconnects it, so it
 * can be set up anew.
 */
class ClearReconfiguredDevice @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * params is not read. Removal and disconnect both happen in the repository call.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        return deviceRepository.clearReconfiguredDevice()
    }

}
