/*
 * Sends a BrowseSelection to BrowseQueueRepository.selectRow() as a CompletableUseCase. Unlike
 * PreloadProgram, which uses the row and its index to load a program into LocalPlayer, it leaves
 * playback to the repository.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Plays the selected row of the play queue; a null selection throws.
 */
class SelectQueueRow @Inject constructor(
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<BrowseSelection>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws during building when no selection is given.
     */
    override fun buildUseCaseObservable(params: BrowseSelection?): Completable {
        return browseQueueRepository.selectRow(params!!)
    }

}
