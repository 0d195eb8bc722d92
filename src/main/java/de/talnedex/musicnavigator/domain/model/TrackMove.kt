package de.talnedex.musicnavigator.domain.model

/**
 * Moves the queue track at position from to position to.
 */
data class TrackMove(val from: Int, val to: Int)
