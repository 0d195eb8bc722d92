/*
 * Keeps the REST source check in step with the player connection. It watches the current device,
 * keeps only connected states, drops repeats with the same uuid and ip, and runs the repository
 * check for each device that passes. The result completes only after the device stream completes,
 * and fails when a check fails.
 */
package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable

import javax.inject.Inject

/**
 * Asks each connected player which media sources its REST interface supports.
 */
class CheckRestSources @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val restSourceRepository: RestSourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * switchMapCompletable disposes a check that is still running when a new device passes the
     * filter, so only the latest connection is checked.
     */
    override fun buildUseCaseObservable(params: Void?): Completable {
        // Each connection to a player, or to a new address of it, checks its sources again.
        return deviceRepository.getCurrentDevice()
            .filter { it.connectionState == ConnectionState.CONNECTED }
            .distinctUntilChanged { old, new -> old.uuid == new.uuid && old.ip == new.ip }
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMapCompletable { device -> restSourceRepository.checkSources(device.ip) }
    }

}
