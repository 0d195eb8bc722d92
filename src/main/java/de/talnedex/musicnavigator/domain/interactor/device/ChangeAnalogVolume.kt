package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

/**
 * Turns the volume of the current player up or down in steps while a control is held, like an
 * analog knob. The speed is signed: below 0 the volume goes down, above 0 up, and the larger it
 * is, the shorter the time between steps; 0 holds the volume. Runs until it is cancelled.
 */
class ChangeAnalogVolume @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Int>(threadExecutor, postExecutionThread) {

    /**
     * Time between steps: 600 / |speed|, by integer division. Speed 3 gives 200 ms, speed -2 gives
     * 300 ms downwards, speed 7 gives 85 ms.
     */
    companion object {
        // Milliseconds between two steps at speed 1.
        const val STEP_DELAY = 600L
    }

    /**
     * Each build replaces this subject, so setNewSpeed steers only the most recently built stream.
     */
    private var speedSubject = BehaviorSubject.createDefault(0)

    /**
     * Null params start at 0. The first step fires at once, with no initial delay. A new speed
     * cancels the running timer. The same speed again is ignored, so the timer keeps its rhythm.
     * Steps run one at a time, never overlapping.
     */
    override fun buildUseCaseObservable(params: Int?): Completable {
        speedSubject = BehaviorSubject.createDefault(params ?: 0)
        return speedSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .switchMap { speed ->
                if (speed == 0) Flowable.never()
                else Flowable.interval(0, STEP_DELAY / abs(speed), TimeUnit.MILLISECONDS).map { speed }
            }
            .concatMapCompletable { speed ->
                if (speed > 0) deviceRepository.volumeUp() else deviceRepository.volumeDown()
            }
    }

    /**
     * Speed 0 stops stepping but keeps the stream alive until cancelled.
     */
    fun setNewSpeed(speed: Int) {
        speedSubject.onNext(speed)
    }
}
