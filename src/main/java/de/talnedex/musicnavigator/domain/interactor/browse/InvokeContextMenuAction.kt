/*
 * Sends one chosen context menu action to the repository and emits its reply as a Flowable through
 * the shared use case executor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

class InvokeContextMenuAction @Inject constructor(
    private val browseRepository: BrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<ContextActionReply, ContextAction>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: ContextAction?): Flowable<ContextActionReply> {
        // The action is required; a null parameter throws at the non-null assertion before any
        // repository call.
        return browseRepository.invokeContextAction(params!!).toFlowable()
    }

}
