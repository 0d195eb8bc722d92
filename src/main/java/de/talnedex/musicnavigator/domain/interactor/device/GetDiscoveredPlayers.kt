/*
 * Forwards the discovery repository's player lists as a Flowable; the parameter is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the players found on the network, anew whenever the list changes.
 */
class GetDiscoveredPlayers @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<PlayerDevice>, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<List<PlayerDevice>> {
        // Each item is a whole list rather than a change, so when LATEST drops older lists for a
        // lagging subscriber, the newest one still gives the full set found. AutoConnect's
        // findDevice reads the same stream and matches players by uuid.
        return discoveryRepository.getPlayers().toFlowable(BackpressureStrategy.LATEST)
    }

}
