/*
 * Runs one context action on the play queue through BrowseQueueRepository.invokeContextAction()
 * and emits the reply. GetQueueContextMenu fetches a row's menu from the same repository type.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Runs a context action of a play queue row and emits its reply; a null action throws.
 */
class InvokeQueueContextAction @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<ContextActionReply, ContextAction>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws while building when the action is null. toFlowable() converts the repository
     * result into the Flowable the base class expects, keeping its reply or error as is.
     */
    override fun buildUseCaseObservable(params: ContextAction?): Flowable<ContextActionReply> {
        return browseQueueRepository.invokeContextAction(params!!).toFlowable()
    }

}
