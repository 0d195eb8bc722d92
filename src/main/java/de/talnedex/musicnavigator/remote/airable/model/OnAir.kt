/*
 * Module-internal resource tying a URL to exactly one artist and one track.
 */
package de.talnedex.musicnavigator.remote.airable.model

internal data class OnAir(
    override val id: Id,
    val url: String,
    val artist: Artist,
    val track: Track
) : Resource
