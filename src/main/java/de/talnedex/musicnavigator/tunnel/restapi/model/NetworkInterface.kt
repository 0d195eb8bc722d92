/*
 * Holds one network interface's fields and its list of services; ENDPOINT gives the path string
 * for these resources.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class NetworkInterface(
    override val self: String,
    val deviceName: String,
    val mac: String,
    val technology: String,
    val cached: Boolean,
    val secondary: Boolean?,
    val services: List<NetworkService>
) : ApiResource {
    companion object {
        const val ENDPOINT = "/network/interfaces/"
    }

}
