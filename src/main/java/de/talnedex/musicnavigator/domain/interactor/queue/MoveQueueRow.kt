/*
 * Passes one TrackMove to BrowseQueueRepository.moveTrack() as a CompletableUseCase, adding no
 * checks of its own.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Moves a track within the play queue; a null move throws.
 */
class MoveQueueRow @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<TrackMove>(threadExecutor, postExecutionThread) {

    /**
     * A null move throws at params!! during building. A move to the same position or out of range
     * is not caught here and reaches the repository unchanged.
     */
    override fun buildUseCaseObservable(params: TrackMove?): Completable {
        return browseQueueRepository.moveTrack(params!!)
    }

}
