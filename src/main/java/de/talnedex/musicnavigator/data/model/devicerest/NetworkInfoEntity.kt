/*
 * Describes one network interface as the device REST API reports it; only endpoint, name and type
 * are required.
 */
package de.talnedex.musicnavigator.data.model.devicerest

/**
 * Only dhcp has a default (false), so every nullable field must still be passed, even as null.
 */
data class NetworkInfoEntity(
    val endpoint: String,
    val name: String,
    val type: NetworkInterfaceEntityType,
    val ssid: String?,
    val strength: Int?,
    val securityType: String?,
    val securityTypes: List<String>?,
    val securityKey: String?,
    val dhcp: Boolean = false,
    val ipAddress: String?,
    val subnetwork: String?,
    val gateway: String?,
    val dns: String?
)
