/*
 * Loads every row of a queue browse list in a single repository call and exposes the result as a
 * Flowable through the shared use case base.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetQueueBrowseRows @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<BrowseRow>, BrowseList>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: BrowseList?): Flowable<List<BrowseRow>> {
        // Requests the full range from index 0 to the list size at once, without chunking or
        // filtering.
        return browseQueueRepository.getBrowseRows(params!!, 0, params.size)
            .toFlowable()
    }

}
