/*
 * Holds IPv4 settings: a DHCP method string plus address, netmask and gateway, each nullable.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class Ipv4Config(
    val dhcpMethod: String,
    val address: String?,
    val netmask: String?,
    val gateway: String?
)
