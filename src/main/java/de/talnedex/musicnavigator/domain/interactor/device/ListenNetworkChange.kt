/*
 * Wraps the repository's stream of network names as a use case with no parameter, so callers reach
 * it through the shared FlowableUseCase base like the other interactors here.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the name (SSID) of the network the phone is on whenever it changes.
 */
class ListenNetworkChange @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<String, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The params argument is ignored, and the repository's Flowable is handed back unchanged, with
     * no filtering or mapping added.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<String> {
        return discoveryRepository.getNetworkName()
    }

}
