/*
 * Turns a RemoteButton into the Completable of RemoteControlRepository.sendButton and hands it,
 * with the executors, to the CompletableUseCase base. The repository's Completable is returned
 * without any change.
 */
package de.talnedex.musicnavigator.domain.interactor.remoteControl

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteButton
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sends a key of the remote control to the player; a null key throws.
 */
class InvokeRemoteButtonAction @Inject constructor(
    private val remoteControlRepository: RemoteControlRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<RemoteButton>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: RemoteButton?): Completable {
        // The non-null assertion runs while the Completable is built, so a missing button fails
        // this call itself rather than reaching a subscriber as an error.
        return remoteControlRepository.sendButton(params!!)
    }

}
