package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Leaves the current player to add another one: auto connect off, the connection closed and the
 * discovery restarted.
 */
class AddNewDevice @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * Each step starts only after the one before completes. An error ends the chain, so later
     * steps are skipped and auto connect stays off. Stopping before starting makes the discovery
     * begin from scratch.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // Auto connect is turned off first, so it does not bring the old player back while the user
        // picks a new one from a fresh discovery.
        return deviceRepository.setAutoConnectEnabled(false)
            .andThen(deviceRepository.disconnect())
            .andThen(discoveryRepository.stopDiscovery())
            .andThen(discoveryRepository.startDiscovery())
    }

}
