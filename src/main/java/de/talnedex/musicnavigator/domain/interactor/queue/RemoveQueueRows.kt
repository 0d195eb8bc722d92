/*
 * Hands a list of queue positions to BrowseQueueRepository.removeTrack() as a CompletableUseCase.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Removes the tracks at the given positions from the play queue; null positions throw.
 */
class RemoveQueueRows @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<List<Int>>(threadExecutor, postExecutionThread) {

    /**
     * The list goes over in one call, as given. An empty list, repeated positions or unsorted
     * order are not handled here, and null throws at params!! during building.
     */
    override fun buildUseCaseObservable(params: List<Int>?): Completable {
        return browseQueueRepository.removeTrack(params!!)
    }

}
