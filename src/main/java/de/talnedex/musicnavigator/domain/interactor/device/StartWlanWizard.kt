package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Prepares the Wi-Fi set-up of a player in access-point mode: finds it on its access point and
 * makes it the current player.
 */
class StartWlanWizard @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * The players come from a fresh run because stop comes before start. From the first non-empty
     * list, its first player is taken, whichever player that is. If the stream ends with only
     * empty lists, firstOrError fails. No connection is opened here.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // The phone is on the player's access point, where the discovery finds the player; it becomes
        // the current player, whose networks the wizard then reads.
        return discoveryRepository.stopDiscovery()
            .andThen(discoveryRepository.startDiscovery())
            .andThen(
                discoveryRepository.getPlayers()
                    .filter { it.isNotEmpty() }
                    .firstOrError()
            )
            .flatMapCompletable { players -> deviceRepository.setCurrentDevice(players.first()) }
    }

}
