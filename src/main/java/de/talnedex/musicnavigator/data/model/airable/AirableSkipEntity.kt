/*
 * Airable resource holding an integer availability, a status string and a URL.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableSkipEntity(
    val available: Int,
    val status: String,
    val url: String
) : AirableResource
