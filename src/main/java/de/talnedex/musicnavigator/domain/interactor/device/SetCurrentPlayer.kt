package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Switches to another saved player and connects to it; a null player throws.
 */
class SetCurrentPlayer @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<PlayerDevice>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: PlayerDevice?): Completable {
        // The null check comes first, so a null player throws before the old connection is
        // touched. If disconnect fails, the current device stays the same and connect does not
        // run.
        val device = params!!
        // The old connection is closed before the chosen player is connected.
        return deviceRepository.disconnect()
            .andThen(deviceRepository.setCurrentDevice(device))
            .andThen(deviceRepository.connect())
    }

}
