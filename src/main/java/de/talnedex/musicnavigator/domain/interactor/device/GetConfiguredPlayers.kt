/*
 * Hands the repository's saved-player list to the use-case base class as a Flowable; the parameter
 * is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the players that have been set up.
 */
class GetConfiguredPlayers @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<PlayerDevice>, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<List<PlayerDevice>> {
        // The repository result is a one-value source, so the Flowable emits at most one list and
        // completes; players saved later, as by FinishDeviceSetup, are not emitted to this
        // subscriber.
        return deviceRepository.getSavedDevices().toFlowable()
    }

}
