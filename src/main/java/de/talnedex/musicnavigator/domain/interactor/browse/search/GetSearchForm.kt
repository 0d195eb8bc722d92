package de.talnedex.musicnavigator.domain.interactor.browse.search

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.SearchForm
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Fetches the search form of the active browse source, with the last search made with it.
 */
class GetSearchForm @Inject constructor(
    private val browseRepository: BrowseRepository,
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<SearchForm, Void?>(threadExecutor, postExecutionThread) {

    /**
     * params is not read, so null is expected. If the active source stream ends without a value,
     * the result fails with NoSuchElementException. Otherwise it emits one form and completes.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<SearchForm> {
        // Only the source active at subscription is used.
        return sourceRepository.getActiveBrowseSource()
            .firstOrError()
            .flatMap { source -> browseRepository.getSearchForm(source) }
            .toFlowable()
    }

}
