/*
 * Forwards the discovery repository's mode stream as a Flowable; the parameter is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.DiscoveryMode
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the discovery mode and each change of it.
 */
class GetDiscoveryMode @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<DiscoveryMode, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<DiscoveryMode> {
        // No distinctUntilChanged is applied here, so a mode the repository repeats reaches the
        // subscriber again; under LATEST a lagging subscriber gets only the newest mode.
        return discoveryRepository.getDiscoveryMode().toFlowable(BackpressureStrategy.LATEST)
    }

}
