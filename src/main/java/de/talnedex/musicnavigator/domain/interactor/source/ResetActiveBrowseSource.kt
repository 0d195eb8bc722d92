/*
 * Use case that wraps the repository's reset of the active browse source in the CompletableUseCase
 * base with its two threads. It takes no params, so callers pass null.
 */
package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Forgets the source that is browsed.
 */
class ResetActiveBrowseSource @Inject constructor(
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Completable {
        // The repository Completable is returned as is, so any error it has reaches the subscriber
        // unchanged.
        return sourceRepository.resetActiveBrowseSource()
    }

}
