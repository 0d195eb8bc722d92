/*
 * Runs the repository's lookup of a source's root row as a stream use case: execute subscribes on
 * the thread executor and delivers on the post-execution thread.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the root row to browse the given source; a null source throws.
 */
class BrowseSource @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseRow, PlaySource>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: PlaySource?): Flowable<BrowseRow> {
        // The one-element Flowable ends right after the row. The !! is evaluated while execute
        // builds the chain, so a null source escapes execute instead of reaching onError.
        return browseRepository.browseSource(params!!).toFlowable()
    }

}
