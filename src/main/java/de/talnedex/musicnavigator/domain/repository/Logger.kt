package de.talnedex.musicnavigator.domain.repository

/**
 * Writes the app's log, which the user can send.
 */
interface Logger {
    fun log(tag: String, message: String)
    /**
     * Use this for failures so the throwable is logged along with the message.
     */
    fun logError(tag: String, message: String, throwable: Throwable)
}
