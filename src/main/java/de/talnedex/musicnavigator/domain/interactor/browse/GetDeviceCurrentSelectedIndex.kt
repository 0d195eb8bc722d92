package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the one-based position of the entry the device plays in its own list, or -1 when it
 * plays none of them.
 */
class GetDeviceCurrentSelectedIndex @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Int, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<Int> {
        // The parameter is ignored, and the index is passed on as the repository emits it.
        return playRepository.getCurrentPlayQueueIndex()
    }

}
