/*
 * Wraps a list of AudioSource entries as one resource, with its path kept in ENDPOINT.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class AudioSources(
    override val self: String,
    val sources: List<AudioSource>
) : ApiResource {
    companion object {
        const val ENDPOINT = "/sources"
    }
}
