/*
 * Fetches the context menu for one queue row from BrowseQueueRepository and hands it out through a
 * FlowableUseCase, converting the repository result with toFlowable().
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextMenu
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the context menu of a play queue row; a null row throws.
 */
class GetQueueContextMenu @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<ContextMenu, BrowseRow>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws while building if no row is given. toFlowable() lets the repository result
     * fit the Flowable type the base class requires.
     */
    override fun buildUseCaseObservable(params: BrowseRow?): Flowable<ContextMenu> {
        return browseQueueRepository.getContextMenu(params!!).toFlowable()
    }

}
