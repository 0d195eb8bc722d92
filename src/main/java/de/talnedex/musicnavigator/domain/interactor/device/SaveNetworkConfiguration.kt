/*
 * Forwards a NetworkInfo to the device repository as a Completable use case. The repository call
 * decides what is sent to the player and how a failure shows up.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sends a network configuration to the current player; a null configuration throws.
 */
class SaveNetworkConfiguration @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<NetworkInfo>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: NetworkInfo?): Completable {
        // The repository's Completable is returned as it is, so completing or failing is left
        // entirely to the repository.
        return deviceRepository.saveNetworkConfiguration(params!!)
    }

}
