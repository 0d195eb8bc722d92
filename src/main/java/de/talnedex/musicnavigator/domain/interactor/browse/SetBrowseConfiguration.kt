/*
 * Runs the repository's save of a configuration for its target as a completable use case on the
 * thread executor, reporting on the post-execution thread.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseConfigurationContainer
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Saves a browse configuration for its target; a null container throws.
 */
class SetBrowseConfiguration @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<BrowseConfigurationContainer>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: BrowseConfigurationContainer?): Completable {
        // The container is split into its configuration and its target. After the !! on the first
        // use, params is smart-cast to non-null for the second.
        return browseRepository.setConfiguration(params!!.configuration, params.target)
    }

}
