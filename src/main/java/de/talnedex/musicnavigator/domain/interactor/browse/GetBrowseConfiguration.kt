/*
 * Streams the stored browse configuration of one target as a use case: execute subscribes on the
 * thread executor, and each value reaches the subscriber on the post-execution thread.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseConfiguration
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationTarget
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the browse configuration (layout, full screen, grid size) for the given target and each
 * change of it.
 */
class GetBrowseConfiguration @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseConfiguration, BrowseConfigurationTarget>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: BrowseConfigurationTarget?): Flowable<BrowseConfiguration> {
        // The repository's Flowable is returned as is, so the subscription lasts until cancel or
        // dispose. A null target throws from execute while the chain is being built.
        return browseRepository.getConfiguration(params!!)
    }

}
