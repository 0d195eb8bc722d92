/*
 * A redirect resource with a target url and an optional live value and nested track.
 */
package de.talnedex.musicnavigator.remote.airable.model

internal data class Redirect(
    override val id: Id,
    val url: String,
    val live: String?,
    val track: Resource?
) : Resource
