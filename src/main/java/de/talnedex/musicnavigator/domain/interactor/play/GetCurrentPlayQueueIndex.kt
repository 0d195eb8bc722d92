/*
 * Wraps PlayRepository.getCurrentPlayQueueIndex() in a FlowableUseCase that takes no input and
 * passes each Int on unchanged, adding no logic of its own.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the position of the playing track in the play queue.
 */
class GetCurrentPlayQueueIndex @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Int, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The index is not checked or shifted here, so the repository alone decides where it starts
     * and how far it goes.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<Int> {
        return playRepository.getCurrentPlayQueueIndex()
    }

}
