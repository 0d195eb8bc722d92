package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Loads the browse list below a row and emits it anew whenever the source changes it. When the
 * connection to the player comes back, the list is loaded again without the cache, since the
 * player may have changed it meanwhile.
 */
class GetBrowseList @Inject constructor(
    private val browseRepository: BrowseRepository,
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseList, BrowseRow>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: BrowseRow?): Flowable<BrowseList> {
        // A null row fails here, inside execute, before any subscription.
        val parent = params!!
        // The first state of the connection is the one the list is loaded in, so only later
        // changes to CONNECTED count as a reconnect.
        val reconnects = deviceRepository.getCurrentDevice()
            .map { it.connectionState == ConnectionState.CONNECTED }
            .distinctUntilChanged()
            .skip(1)
            .filter { connected -> connected }
            .map { false }
            .toFlowable(BackpressureStrategy.LATEST)
        // The first load and every reconnect both pass false. switchMap drops a load still running
        // when a newer one starts, so only the latest list is emitted.
        return Flowable.just(false)
            .mergeWith(reconnects)
            .switchMap { cached -> browseRepository.getBrowseList(parent, cached) }
    }

}
