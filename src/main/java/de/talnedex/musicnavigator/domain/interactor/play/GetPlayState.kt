/*
 * Gives PlayRepository.getPlayState() the shape of a FlowableUseCase that needs no input, leaving
 * each PlayState exactly as the repository emits it. The executors are only forwarded to the base
 * class.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the playback state: playing or paused, repeat and shuffle.
 */
class GetPlayState @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<PlayState, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The argument is ignored, so null is the expected value to pass.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<PlayState> {
        return playRepository.getPlayState()
    }

}
