/*
 * Holds one page of remote resources with optional collection and pagination details.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Content(
    val entries: List<Resource>, val collection: Collection? = null, val pagination: Pagination? = null
)
