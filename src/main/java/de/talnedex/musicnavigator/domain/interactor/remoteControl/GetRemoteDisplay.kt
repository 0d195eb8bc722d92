/*
 * Hands the remote control display stream of RemoteControlRepository to the FlowableUseCase base,
 * which also gets the two executors. The Flowable is returned as it is, so what it emits and when
 * it ends is up to the repository.
 */
package de.talnedex.musicnavigator.domain.interactor.remoteControl

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the display of the player's remote control.
 */
class GetRemoteDisplay @Inject constructor(
    private val remoteControlRepository: RemoteControlRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<RemoteDisplay, Void?>(threadExecutor, postExecutionThread) {

    /**
     * The parameter is never read; since Void has no instances, null is the only value a caller
     * can pass.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<RemoteDisplay> {
        return remoteControlRepository.getDisplay()
    }

}
