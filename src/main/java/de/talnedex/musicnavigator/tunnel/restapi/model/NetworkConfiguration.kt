/*
 * Wraps a list of NetworkInterface entries as one resource, with its path kept in ENDPOINT.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class NetworkConfiguration(
    override val self: String,
    val interfaces: List<NetworkInterface>
) : ApiResource {
    companion object {
        const val ENDPOINT = "/network"
    }
}
