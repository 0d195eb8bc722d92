package de.talnedex.musicnavigator.domain.model

/**
 * The credentials of a music service are unknown or were rejected; credentials holds the rejected
 * ones, if any.
 */
class AirableCredentialsException(
    val service: String,
    message: String?,
    val credentials: AirableCredentials? = null
) : Exception(message)
