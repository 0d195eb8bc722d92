/*
 * Forwards the repository's device status stream as a Flowable; the parameter is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the front-panel status of the current player and each change of it.
 */
class GetDeviceStatus @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<DeviceStatus, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<DeviceStatus> {
        // GetHideBrowse reads the on flag of this same repository stream; here every status passes
        // unchanged, and under LATEST a subscriber that lags gets only the newest one.
        return deviceRepository.getDeviceStatus().toFlowable(BackpressureStrategy.LATEST)
    }

}
