/*
 * Presents PlayRepository.getTrackTime() as a FlowableUseCase with no parameter. Each TrackTime
 * passes through as emitted, so any rate of updates is set by the repository, not here.
 */
package de.talnedex.musicnavigator.domain.interactor.play

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.PlayRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the position and length of the playing track.
 */
class GetTrackTime @Inject constructor(
    private val playRepository: PlayRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<TrackTime, Void?>(threadExecutor, postExecutionThread) {

    /**
     * No throttling or unit conversion happens here, and the Void? argument is ignored.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<TrackTime> {
        return playRepository.getTrackTime()
    }

}
