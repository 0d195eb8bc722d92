/*
 * Streams the repository's current player to the subscriber without filtering; the parameter is
 * unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the current player and each change of it, such as its connection state.
 */
class GetCurrentPlayer @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<PlayerDevice, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<PlayerDevice> {
        // AutoConnect and FinishDeviceSetup read only the first value of this repository stream,
        // but here every value passes; under LATEST a slow subscriber skips to the newest player
        // state.
        return deviceRepository.getCurrentDevice().toFlowable(BackpressureStrategy.LATEST)
    }

}
