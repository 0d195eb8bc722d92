package de.talnedex.musicnavigator.domain.model

/**
 * A program queue has no skips left.
 */
class AirableProgramNoSkipsAvailable(message: String?) : Exception(message)
