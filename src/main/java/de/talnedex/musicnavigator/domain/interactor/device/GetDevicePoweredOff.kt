/*
 * Forwards the repository's power-off stream as a Flowable; the parameter is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits when the current player powers off; the value tells whether it went to app standby.
 */
class GetDevicePoweredOff @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<Boolean> {
        // The repository's Boolean items pass unchanged. Under LATEST, values that arrive while
        // the subscriber has no outstanding request are dropped except the newest, so of two quick
        // power-offs it may see only the second.
        return deviceRepository.getDevicePowerState().toFlowable(BackpressureStrategy.LATEST)
    }

}
