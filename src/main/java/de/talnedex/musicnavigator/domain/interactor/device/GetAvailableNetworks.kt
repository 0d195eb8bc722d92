/*
 * Wraps the repository's network list in a Flowable for the use-case base class; the parameter is
 * unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the networks the current player can join.
 */
class GetAvailableNetworks @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<NetworkInfo>, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<List<NetworkInfo>> {
        // toFlowable with no backpressure strategy turns a one-value source into a Flowable that
        // emits at most one list and then completes, so later changes of the networks are not
        // followed.
        return deviceRepository.getAvailableNetworks().toFlowable()
    }

}
