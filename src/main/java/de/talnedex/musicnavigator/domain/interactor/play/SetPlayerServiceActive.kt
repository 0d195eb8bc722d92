/*
 * Switches the player service on or off by passing a Boolean to
 * PlayRepository.setPlayerControlsActive(). GetPlayerServiceActive reads the matching
 * isPlayerControlsActive property.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Starts or stops the playback service with its notification and media session; a null flag
 * throws.
 */
class SetPlayerServiceActive @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * true and false both go straight through. null fails at params!! before any Completable
     * exists, so nothing is sent.
     */
    override fun buildUseCaseObservable(params: Boolean?): Completable {
        return playRepository.setPlayerControlsActive(params!!)
    }

}
