package de.talnedex.musicnavigator.domain.model

/**
 * A music service asks for an OAuth login: the user opens oauthUrl, or enters code at url.
 */
class AirableOAuth(
    val serviceType: String,
    val oauthUrl: String?,
    val code: String,
    val url: String,
    message: String?
) : Exception(message)
