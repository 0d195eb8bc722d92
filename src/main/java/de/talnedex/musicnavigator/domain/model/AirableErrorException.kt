package de.talnedex.musicnavigator.domain.model

/**
 * Airable answered a request with an error reply.
 */
class AirableErrorException(message: String?) : Exception(message)
