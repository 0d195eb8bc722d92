package de.talnedex.musicnavigator.domain.model

/**
 * Airable refused the app's authorisation, for example when no token could be fetched.
 */
class AirableAuthException(message: String?) : Exception(message)
