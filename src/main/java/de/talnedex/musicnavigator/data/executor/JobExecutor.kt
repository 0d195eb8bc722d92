/*
 * Implements ThreadExecutor by handing each runnable to one ThreadPoolExecutor. The pool is
 * created with the JobExecutor and shared by all of its calls. Pool threads are named from a
 * counter by the nested thread factory.
 */
package de.talnedex.musicnavigator.data.executor

import de.talnedex.musicnavigator.domain.executor.ThreadExecutor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

/**
 * Runs the use cases on a pool of background threads.
 */
class JobExecutor @Inject constructor() : ThreadExecutor {

    companion object {
        private const val INITIAL_POOL_SIZE = 3
        private const val MAX_POOL_SIZE = 5
        // Idle threads above the core size end after this time.
        private const val KEEP_ALIVE_TIME = 10L
        private val KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS
    }

    /**
     * The queue has no capacity bound, so tasks beyond the busy threads wait in it instead of
     * being rejected.
     */
    private val threadPoolExecutor = ThreadPoolExecutor(
        INITIAL_POOL_SIZE,
        MAX_POOL_SIZE,
        KEEP_ALIVE_TIME,
        KEEP_ALIVE_TIME_UNIT,
        LinkedBlockingQueue(),
        JobThreadFactory()
    )

    /**
     * Returns at once. The runnable runs later on a pool thread, and queued tasks are taken in
     * FIFO order.
     */
    override fun execute(runnable: Runnable) {
        threadPoolExecutor.execute(runnable)
    }

    private class JobThreadFactory : ThreadFactory {
        private val counter = AtomicInteger()

        /**
         * Threads are named android_0, android_1, and so on. The AtomicInteger keeps the names
         * unique even when the pool starts threads concurrently.
         */
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "android_" + counter.getAndIncrement())
    }
}
