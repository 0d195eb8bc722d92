package de.talnedex.musicnavigator.domain.model.play

/**
 * The rows of a selection could not be loaded into the queue.
 */
class RowsPreloadException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
