package de.talnedex.musicnavigator.ui.logging

import de.talnedex.musicnavigator.domain.repository.Logger

import timber.log.Timber

/**
 * Hands the log lines of the layers below the UI to Timber, and so to the app's log file while
 * logging is on.
 */
class LoggerImpl : Logger {

    /**
     * Timber.tag applies only to the next log call on this thread, so tag and message must go in
     * the same statement.
     */
    override fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    override fun logError(tag: String, message: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable, message)
    }
}
