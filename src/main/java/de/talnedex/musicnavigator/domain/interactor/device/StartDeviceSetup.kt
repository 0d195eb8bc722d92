package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Makes the chosen player the current one and connects to it, to set it up; a null player throws.
 */
class StartDeviceSetup @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<PlayerDevice>(threadExecutor, postExecutionThread) {

    /**
     * A null player throws before setCurrentDevice is built, so nothing changes. No disconnect
     * comes first; connect runs only after the device is set.
     */
    override fun buildUseCaseObservable(params: PlayerDevice?): Completable {
        // The connection state then follows through the current player.
        return deviceRepository.setCurrentDevice(params!!)
            .andThen(deviceRepository.connect())
    }

}
