/*
 * Exposes the repository's stream of WifiConnectionManager.NetworkType values as a use case with
 * no parameter, run through the FlowableUseCase base. It adds no filtering, mapping or
 * de-duplication of its own.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the type of the network the phone is on whenever it changes, such as a Wi-Fi loss.
 */
class ListenNetworkTypeChange @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<WifiConnectionManager.NetworkType, Void?>(threadExecutor, postExecutionThread) {

    /**
     * Params is unused, so callers pass null. The Flowable returned is the repository's own, and
     * that Flowable decides when and how often a type is emitted.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<WifiConnectionManager.NetworkType> {
        return discoveryRepository.getNetworkType()
    }

}
