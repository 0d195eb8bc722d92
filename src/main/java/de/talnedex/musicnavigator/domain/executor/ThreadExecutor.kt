package de.talnedex.musicnavigator.domain.executor

import java.util.concurrent.Executor

/**
 * Executor that runs the use cases' work off the main thread.
 */
interface ThreadExecutor : Executor
