/*
 * Exposes LocalPlayer.getCurrentRow() as a FlowableUseCase without input. The local queue's
 * position therefore arrives as a BrowseRow, rather than as the Int index that
 * GetCurrentPlayQueueIndex takes from PlayRepository.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the row the local queue plays.
 */
class GetLocalQueueCurrentRow @Inject constructor(
    private val player: LocalPlayer,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseRow, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The Void? argument is ignored, and rows are passed on unchanged.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<BrowseRow> {
        return player.getCurrentRow()
    }

}
