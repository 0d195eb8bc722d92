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
 * Follows the name of the current player: when it is renamed on the device, the app takes the
 * new name.
 */
class MonitorDeviceRename @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * switchMap stops watching a former current device once a new one arrives. If several players
     * share the uuid, the first one's name is taken. concatMapCompletable applies renames one at a
     * time and in order, so a save never overlaps the next setCurrentDevice. A player that is not
     * set up only has its current copy changed.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // A discovered player with the uuid of the current one and another name was renamed on the
        // device; a player that is set up is saved again under its new name.
        return deviceRepository.getCurrentDevice()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { current ->
                discoveryRepository.getPlayers()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map { players -> players.filter { it.uuid == current.uuid && it.friendlyName != current.friendlyName } }
                    .filter { it.isNotEmpty() }
                    .map { current.copy(friendlyName = it.first().friendlyName) }
            }
            .concatMapCompletable { renamed ->
                deviceRepository.setCurrentDevice(renamed)
                    .andThen(if (renamed.setup) deviceRepository.saveCurrentDevice() else Completable.complete())
            }
    }

}
