/*
 * Holds IPv6 settings: a DHCP method string plus address, prefix length and gateway, each
 * nullable.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class Ipv6Config(
    val dhcpMethod: String,
    val address: String?,
    val prefixLength: String?,
    val gateway: String?
)
