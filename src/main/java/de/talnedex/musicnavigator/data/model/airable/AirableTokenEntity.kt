/*
 * Airable resource pairing a token string with an integer time value.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableTokenEntity(
    val token: String,
    val time: Int
) : AirableResource
