/*
 * Undoes StartApp's set-up in reverse order: discovery is stopped first, and the network
 * listeners, which StartApp registers first, are removed last.
 */
package de.talnedex.musicnavigator.domain.interactor.lifecycle

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Stops the discovery and the network listeners that StartApp started.
 */
class StopApp @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * andThen starts unregisterNetworkListeners only after stopDiscovery completes. If stopping
     * fails, the error ends the chain and the listeners stay registered.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        return discoveryRepository.stopDiscovery()
            .andThen(discoveryRepository.unregisterNetworkListeners())
    }

}
