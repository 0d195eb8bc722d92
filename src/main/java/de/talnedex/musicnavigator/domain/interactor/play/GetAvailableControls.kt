/*
 * Exposes PlayRepository.getAvailableControls() as a use case with no input. The list stream is
 * passed through untouched, and the ThreadExecutor and PostExecutionThread only go to the
 * FlowableUseCase base class.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the play controls the current source offers.
 */
class GetAvailableControls @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<PlayControl>, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The Void? argument is ignored, so callers may pass null; each build asks the repository
     * again.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<List<PlayControl>> {
        return playRepository.getAvailableControls()
    }

}
