package de.talnedex.musicnavigator.domain.model

/**
 * A context menu handler was asked for an action it does not know.
 */
class UnableToHandleActionException : Exception()
