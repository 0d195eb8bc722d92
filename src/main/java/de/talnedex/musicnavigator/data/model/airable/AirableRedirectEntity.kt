package de.talnedex.musicnavigator.data.model.airable

/**
 * Airable Resource data class. A redirect.
 */
data class AirableRedirectEntity(
    val url : String,
    val live : String?,
    val streamInfo : String?
) : AirableResource
