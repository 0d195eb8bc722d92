package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Searches the network for players anew; with true it also toggles whether only supported players
 * are shown.
 */
class RestartDiscovery @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Boolean?): Completable {
        // With true the player filter is toggled before the restart; without params the mode stays.
        val toggleFilter = if (params == true) {
            // firstOrError reads the mode once. If the mode stream ends empty, the restart fails
            // before discovery is stopped.
            discoveryRepository.getDiscoveryMode()
                .firstOrError()
                .flatMapCompletable { mode -> discoveryRepository.setDiscoveryMode(mode.copy(filterPlayers = !mode.filterPlayers)) }
        } else {
            Completable.complete()
        }
        // false behaves like null, and only the restart runs. Stop comes before start, so
        // discovery begins a fresh run even if one is already running.
        return toggleFilter
            .andThen(discoveryRepository.stopDiscovery())
            .andThen(discoveryRepository.startDiscovery())
    }

}
