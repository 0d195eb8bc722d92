package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable

import javax.inject.Inject

/**
 * Reconnects to the current player when it is powered on again after a power-off that closed the
 * connection.
 */
class MonitorDevicePoweredOn @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * Only false values pass the filter. switchMapCompletable drops a reconnect still in progress
     * once a new value arrives, so only the latest power-on is followed. LATEST keeps only the
     * newest value while one is waiting.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // After a power-off without app standby the connection is closed. A fresh discovery run shows
        // the player again once it is powered on, and the connection is then opened again.
        return deviceRepository.getDevicePowerState()
            .filter { appStandby -> !appStandby }
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMapCompletable {
                // The current device is read once per power-on; if that stream ends empty,
                // firstOrError fails. Any error, such as players completing without the uuid, ends
                // the whole monitor.
                deviceRepository.getCurrentDevice()
                    .firstOrError()
                    .flatMapCompletable { device ->
                        discoveryRepository.stopDiscovery()
                            .andThen(discoveryRepository.startDiscovery())
                            .andThen(
                                discoveryRepository.getPlayers()
                                    .filter { players -> players.any { it.uuid == device.uuid } }
                                    .firstOrError()
                                    .ignoreElement()
                            )
                            .andThen(deviceRepository.connect())
                    }
            }
    }

}
