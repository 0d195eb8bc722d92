/*
 * Reads the queue's total length from PlayRepository, not LocalPlayer, and exposes it as a
 * FlowableUseCase of Long with no parameter.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the total length of the play queue.
 */
class GetQueueDuration @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Long, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The Long goes out as the repository emits it, with no unit conversion; the Void? argument is
     * ignored.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<Long> {
        return playRepository.getQueueDuration()
    }

}
