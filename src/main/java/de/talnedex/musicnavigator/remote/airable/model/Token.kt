/*
 * A Resource that carries a token string and an integer time.
 */
package de.talnedex.musicnavigator.remote.airable.model

internal data class Token(
    override val id: Resource.Id,
    val token: String,
    val time: Int
): Resource
