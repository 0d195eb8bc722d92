/*
 * Runs the repository's playlist root lookup as a stream use case, built on the thread executor
 * and observed on the post-execution thread.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the root row of the app's playlists.
 */
class BrowsePlaylists @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseRow, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<BrowseRow> {
        // The single answer becomes a one-element Flowable, so the subscriber gets one onNext and
        // then onComplete, after which isExecuting is false again; params is ignored.
        return browseRepository.browsePlaylist().toFlowable()
    }

}
