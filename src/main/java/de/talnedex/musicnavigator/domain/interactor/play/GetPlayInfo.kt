/*
 * Turns PlayRepository.getPlayInfo() into a use case with no parameter. The PlayInfo stream goes
 * out as the repository builds it, and the two executors are only handed to the FlowableUseCase
 * base class.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits what is played and how, such as whether it has a queue.
 */
class GetPlayInfo @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<PlayInfo, Void?>(threadExecutor, postExecutionThread) {

    /**
     * Ignores its Void? argument and calls the repository on every build.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<PlayInfo> {
        return playRepository.getPlayInfo()
    }

}
