/*
 * Passes the repository's connection errors on as a Flowable; the parameter is unused.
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
 * Emits each error of the connection to the current player.
 */
class GetConnectionError @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Throwable, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<Throwable> {
        // Errors travel as items rather than as onError, so the stream keeps running after each
        // one; with LATEST, errors that come faster than the subscriber requests them are dropped
        // except the newest.
        return deviceRepository.getConnectionError().toFlowable(BackpressureStrategy.LATEST)
    }

}
