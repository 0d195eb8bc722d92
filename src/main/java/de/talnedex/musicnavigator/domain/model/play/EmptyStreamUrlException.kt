package de.talnedex.musicnavigator.domain.model.play

/**
 * The stream url of a track resolved to an empty string.
 */
class EmptyStreamUrlException : Exception()
