package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.observers.DisposableCompletableObserver

import java.util.concurrent.TimeUnit

/**
 * Moves the volume of the current player to the level a slider asks for. One send cycle runs at a
 * time: every sendVolumeDelay ms it sends a level at most sendVolumeStep away from the last one
 * sent, until the wanted level is reached. Levels asked for while the cycle runs only move its
 * goal.
 */
class SetVolume(
    private val deviceRepository: DeviceRepository,
    private val sendVolumeDelay: Long,
    private val sendVolumeStep: Int,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Int>(threadExecutor, postExecutionThread) {

    companion object {
        /**
         * No level known, for goal and sent level alike; returned by nextLevel, it ends the cycle.
         */
        private const val UNKNOWN_LEVEL = -1
    }

    /**
     * Written from execute and stop, read on the interval thread.
     */
    @Volatile
    private var targetLevel = UNKNOWN_LEVEL

    /**
     * The level the player was last sent, or reported before the change began.
     */
    @Volatile
    private var sentLevel = UNKNOWN_LEVEL

    override fun execute(observer: DisposableCompletableObserver, params: Int?) {
        // A null level keeps the current goal.
        params?.let { targetLevel = it }
        // A running cycle picks up the new goal at its next tick.
        if (!isExecuting) {
            super.execute(observer, params)
        }
    }

    /**
     * Ticks that come while a send runs are dropped, and at most one setVolume runs at a time.
     * Example: sent 20, goal 31, step 5 sends 25, 30, 31, then ends.
     */
    override fun buildUseCaseObservable(params: Int?): Completable =
        Flowable.interval(0, sendVolumeDelay, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .map { nextLevel() }
            .takeWhile { it != UNKNOWN_LEVEL }
            .flatMapCompletable({ level ->
                sentLevel = level
                // The level counts as sent from the start of the call, before the device confirms
                // it.
                deviceRepository.setVolume(level)
            }, false, 1)

    /**
     * The next level to send, or UNKNOWN_LEVEL once the goal is reached. With no known level the
     * goal is sent at once.
     */
    private fun nextLevel(): Int {
        val target = targetLevel
        val sent = sentLevel
        return when {
            target == UNKNOWN_LEVEL || target == sent -> UNKNOWN_LEVEL
            sent == UNKNOWN_LEVEL -> target
            else -> sent + (target - sent).coerceIn(-sendVolumeStep, sendVolumeStep)
        }
    }

    /**
     * Takes the player's level as the start of the next change.
     */
    fun syncVolumeLevel(level: Int) {
        // The next step is counted from this level.
        sentLevel = level
    }

    /**
     * Ends the send cycle where it is; a later level starts a new one.
     */
    fun stop() {
        cancel()
        // With the goal equal to the last sent level, a new execute without a level ends at its
        // first tick.
        targetLevel = sentLevel
    }
}
