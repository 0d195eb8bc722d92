/*
 * Holds one audio source resource, carrying its id and link beside self.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class AudioSource(
    override val self: String,
    val id: String,
    val link: String
) : ApiResource
