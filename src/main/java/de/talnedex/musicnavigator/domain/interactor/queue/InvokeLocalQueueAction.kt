/*
 * Sends one PlayControl to LocalPlayer.invokeControlAction() as a CompletableUseCase.
 * InvokePlayAction sends the same type to PlayRepository, so this one acts on the local queue.
 */
package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sends a play control to the local queue; a null control throws.
 */
class InvokeLocalQueueAction @Inject constructor(
    private val player: LocalPlayer,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<PlayControl>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws during building when no control is given, so no Completable is returned.
     */
    override fun buildUseCaseObservable(params: PlayControl?): Completable {
        return player.invokeControlAction(params!!)
    }

}
