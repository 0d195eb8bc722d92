/*
 * Holds one network service's state, flags and nullable wireless fields such as ssid and strength,
 * plus an optional active and a required supposed NetworkServiceConfig.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class NetworkService(
    override val self: String,
    val id: String,
    val name: String?,
    val state: String,
    val cached: Boolean,
    val systemService: Boolean,
    val favorite: Boolean,
    val autoConnect: Boolean,
    val activeConfig: NetworkServiceConfig?,
    val supposedConfig: NetworkServiceConfig,
    val ssid: String?,
    val strength: Int?,
    val security: List<String>?,
    val wps_capability: Boolean?,
    val wps_active: Boolean?
) : ApiResource {
    /**
     * ENDPOINT is a compile-time constant, so annotations can use it.
     */
    companion object {
        const val ENDPOINT = "/network/services/"
    }
}
