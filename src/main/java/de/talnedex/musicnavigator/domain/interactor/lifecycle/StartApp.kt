package de.talnedex.musicnavigator.domain.interactor.lifecycle

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Starts what the app needs while it runs: the network listeners and the discovery of players and
 * media servers.
 */
class StartApp @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Completable {
        // Network listeners come first, so the discovery can follow a change of network.
        return discoveryRepository.registerNetworkListeners()
            .andThen(discoveryRepository.startDiscovery())
            .andThen(discoveryRepository.restoreLastServers())
    }

}
