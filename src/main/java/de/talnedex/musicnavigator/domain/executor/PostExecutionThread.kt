package de.talnedex.musicnavigator.domain.executor

import io.reactivex.Scheduler

/**
 * The thread on which the use cases deliver their results, so the UI gets them where it may touch
 * views.
 */
interface PostExecutionThread {
    /**
     * Every result and error of a use case arrives on this scheduler through observeOn.
     */
    fun getScheduler(): Scheduler
}
