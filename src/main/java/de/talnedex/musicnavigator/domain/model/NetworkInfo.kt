/*
 * Describes one network interface with its wireless details and addressing; every field besides
 * endpoint, name, type and dhcp is nullable.
 */
package de.talnedex.musicnavigator.domain.model

data class NetworkInfo(
    val endpoint: String,
    val name: String,
    val type: NetworkInterfaceType,
    val ssid: String?,
    val strength: Int?,
    val securityType: String?,
    val securityTypes: List<String>?,
    val securityKey: String?,
    val dhcp: Boolean,
    val ipAddress: String?,
    val subnetwork: String?,
    val gateway: String?,
    val dns: String?,
)
