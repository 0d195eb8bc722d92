/*
 * Runs the repository's context-menu lookup for one row as a stream use case, subscribed on the
 * thread executor and observed on the post-execution thread.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the context menu of a browse row; a null row throws.
 */
class GetContextMenu @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<ContextMenu, BrowseRow>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: BrowseRow?): Flowable<ContextMenu> {
        // Converted to a one-element Flowable, so the subscriber sees the menu and then
        // completion; the !! fails inside execute, before any subscription.
        return browseRepository.getContextMenu(params!!).toFlowable()
    }

}
