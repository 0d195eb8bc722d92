package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.AutoConnectMode
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Connects to the last used player whenever auto connect is on: in FAST mode at once to its saved
 * address, in DISCOVERY mode once the discovery finds it, at the address found. Runs until it is
 * disposed, following each change of the mode.
 */
class AutoConnect @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * Only distinct modes pass, so a repeated mode does not restart a running attempt.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // switchMapCompletable disposes the attempt of the previous mode when a new one arrives.
        // With LATEST, modes that pile up meanwhile collapse to the newest.
        return deviceRepository.getAutoConnectMode()
            .distinctUntilChanged()
            .doOnNext { log("mode = $it") }
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMapCompletable { mode ->
                when (mode) {
                    // The saved address is used unchanged, with no wait for the discovery.
                    AutoConnectMode.FAST -> connectLastDevice { Single.just(it) }
                    // Waits until the discovery lists a player with the same uuid. A mode change
                    // cancels the wait.
                    AutoConnectMode.DISCOVERY -> connectLastDevice { findDevice(it) }
                    else -> Completable.complete()
                }
            }
    }

    /**
     * With no saved player, or when the attempt fails, nothing is connected and the mode is
     * followed on.
     */
    private fun connectLastDevice(locate: (PlayerDevice) -> Single<PlayerDevice>): Completable =
        deviceRepository.getLastConnectedDevice()
            .flatMapCompletable { last ->
                isConnectedTo(last).flatMapCompletable { connected ->
                    if (connected) {
                        // Already current and not DISCONNECTED: connecting again is skipped.
                        Completable.complete()
                    } else {
                        // Failures here, including a discovery that ends without a match, are
                        // logged and swallowed by onErrorComplete.
                        locate(last).flatMapCompletable { device ->
                            log("connect to ${device.friendlyName}, ${device.ip}")
                            // connect() takes no device, so the located one must be made current
                            // first.
                            deviceRepository.setCurrentDevice(device)
                                .andThen(deviceRepository.connect())
                        }
                    }
                }
            }
            .doOnError { log("error: $it") }
            .onErrorComplete()

    /**
     * The saved player as the discovery reports it, which may be at a new address.
     */
    private fun findDevice(saved: PlayerDevice): Single<PlayerDevice> =
        discoveryRepository.getPlayers()
            .map { players -> players.filter { it.uuid == saved.uuid } }
            .filter { it.isNotEmpty() }
            .firstOrError()
            .map { found -> saved.copy(ip = found.first().ip) }

    /**
     * The current player is read as it stands: a player that is set emits at once, ahead of the
     * empty default.
     */
    private fun isConnectedTo(device: PlayerDevice): Single<Boolean> =
        Observable.merge(
            deviceRepository.getCurrentDevice().take(1).map { listOf(it) },
            Observable.just(emptyList())
        )
            .firstOrError()
            .map { current ->
                current.any { it.uuid == device.uuid && it.connectionState != ConnectionState.DISCONNECTED }
            }

    /**
     * Writes to standard output, not to a platform log.
     */
    private fun log(message: String) {
        println("AutoConnect: $message")
    }
}
