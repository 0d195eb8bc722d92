/*
 * Ends a player set-up by returning the repository's disconnect Completable unchanged; params is
 * ignored.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Leaves the set-up of a player without saving it, closing the connection to it.
 */
class CancelDeviceSetup @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Completable {
        // Whatever the disconnect reports, completion or error, reaches the caller as it is, with
        // no retry or fallback added here.
        return deviceRepository.disconnect()
    }

}
