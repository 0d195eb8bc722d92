/*
 * Use case that passes a flag to the repository to allow or block changes of the browsed source.
 * It runs through the CompletableUseCase base with its two threads.
 */
package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Allows or blocks a change of the browsed source; a null flag throws.
 */
class SetAcceptBrowseSourceChange @Inject constructor(
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Boolean?): Completable {
        // The !! throws from buildUseCaseObservable itself, while the Completable is being built,
        // rather than arriving as a Completable error.
        return sourceRepository.setAcceptBrowseSourceChange(params!!)
    }

}
