/*
 * Use case that exposes the repository's stream of play source lists as a Flowable for the
 * FlowableUseCase base, which also takes the two executor threads. It needs no params.
 */
package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the sources of the current player, in their saved order, and each change of them.
 */
class GetPlaySources @Inject constructor(
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<PlaySource>, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<List<PlaySource>> {
        // LATEST drops stale lists when a subscriber lags, so the next list it gets is the newest
        // one.
        return sourceRepository.getPlaySources().toFlowable(BackpressureStrategy.LATEST)
    }

}
