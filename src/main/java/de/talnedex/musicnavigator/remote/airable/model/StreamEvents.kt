/*
 * Holds three optional strings, one each for play, stop and error.
 */
package de.talnedex.musicnavigator.remote.airable.model

internal data class StreamEvents(
    val play: String?,
    val stop: String?,
    val error: String?
)
