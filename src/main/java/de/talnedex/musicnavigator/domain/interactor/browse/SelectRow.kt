package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository
import de.talnedex.musicnavigator.domain.repository.BrowseRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Plays or opens the selected row of a browse list; a null selection throws.
 */
class SelectRow @Inject constructor(
    private val browseRepository: BrowseRepository,
    private val browseQueueRepository: BrowseQueueRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<BrowseSelection>(threadExecutor, postExecutionThread) {

    /**
     * The !! fails inside execute on the caller's thread, not through the observer's onError.
     */
    override fun buildUseCaseObservable(params: BrowseSelection?): Completable {
        // The source the row was browsed in plays or opens it.
        return browseRepository.selectRow(params!!)
    }

}
