package de.talnedex.musicnavigator.remote.airable.model

/**
 * The server's refusal of a request; the id part of its id names the reason, e.g. "authorization".
 */
data class Error(
    override val id: Id,
    val message: String
) : Resource
