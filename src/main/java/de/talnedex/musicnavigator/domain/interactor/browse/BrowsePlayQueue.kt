/*
 * Exposes the repository's live play-queue list as a stream use case: execute subscribes on the
 * thread executor and delivers each new list on the post-execution thread. isExecuting stays true
 * until that stream ends, fails or cancel is called.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the browse list of the active play queue, anew whenever the queue changes.
 */
class BrowsePlayQueue @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseList, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<BrowseList> {
        // Returned unchanged with no toFlowable, because the repository already gives a Flowable;
        // params is never read.
        return browseQueueRepository.browsePlayQueue()
    }

}
