/*
 * Wraps LocalPlayer.getQueueActive() in a FlowableUseCase with no input, and the Boolean stream is
 * passed through unchanged. GetQueueActive_Factory builds it for injection.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits whether the local queue is playing.
 */
class GetQueueActive @Inject constructor(
    private val player: LocalPlayer,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    /**
     * Each build asks LocalPlayer again, and the Void? argument plays no part.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<Boolean> {
        return player.getQueueActive()
    }

}
