/*
 * Looks up the row for a search term in the browse source that is active when the stream is
 * subscribed. The first active source is taken, the repository's single result for that source and
 * term is fetched, and the Flowable emits it once and completes.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.search

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.SearchTerm
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the row that browses the results of a search in the active browse source; a null term
 * throws.
 */
class GetSearchRow @Inject constructor(
    private val browseRepository: BrowseRepository,
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<BrowseRow, SearchTerm>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SearchTerm?): Flowable<BrowseRow> {
        // The !! check runs while the stream is built, so a null term throws here instead of
        // arriving as an onError.
        val searchTerm = params!!
        // If the active-source stream completes without a value, firstOrError ends the stream with
        // a NoSuchElementException.
        return sourceRepository.getActiveBrowseSource()
            .firstOrError()
            .flatMap { source -> browseRepository.getSearchRow(source, searchTerm) }
            .toFlowable()
    }

}
