/*
 * Groups DNS, domain, time-server, IPv4, IPv6 and proxy settings, each of them nullable.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class NetworkServiceConfig(
    val dnsServers: List<String>?,
    val domains: List<String>?,
    val timeServers: List<String>?,
    val ipv4Config: Ipv4Config?,
    val ipv6Config: Ipv6Config?,
    val proxyConfig: ProxyConfig?
)
