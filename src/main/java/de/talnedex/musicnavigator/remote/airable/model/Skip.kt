package de.talnedex.musicnavigator.remote.airable.model

/**
 * How many tracks of a program may still be skipped; url skips one and answers with the new state.
 */
data class Skip(
    override val id: Id,
    val available: Int,
    val status: String,
    val url: String
) : Resource
