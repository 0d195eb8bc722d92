/*
 * Forwards a seek position to PlayRepository.seekToTime() as a CompletableUseCase and adds nothing
 * else.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Moves playback to the given time of the track; a null time throws.
 */
class SeekToTime @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Int>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws on null while building, not as an error of the Completable. No range check
     * is done, so negative or overlong times reach the repository unchanged.
     */
    override fun buildUseCaseObservable(params: Int?): Completable {
        return playRepository.seekToTime(params!!)
    }

}
