/*
 * Maps a network service configuration JSON object onto NetworkServiceConfig, and hands the nested
 * IPv4, IPv6 and proxy objects to private extension builders. The top-level fields are all read
 * through find, so whenever find gives null, that field stays null and no empty list or default
 * object is put in its place.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv6Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkServiceConfig
import de.talnedex.musicnavigator.tunnel.restapi.model.ProxyConfig

class NetworkServiceConfigParser(private val json: JsonObject) {
    fun parse(): NetworkServiceConfig =
        NetworkServiceConfig(
            dnsServers = json.find("dns_servers")?.asJsonArray?.map { it.asString },
            domains = json.find("domains")?.asJsonArray?.map { it.asString },
            timeServers = json.find("time_servers")?.asJsonArray?.map { it.asString },
            ipv4Config = json.find("ipv4_config")?.asJsonObject?.parseIpv4(),
            ipv6Config = json.find("ipv6_config")?.asJsonObject?.parseIpv6(),
            proxyConfig = json.find("proxy_config")?.asJsonObject?.parseProxyConfig())

    /**
     * dhcp_method is read with get, so a missing key makes get return null and asString then
     * throws; address, netmask and gateway may be absent.
     */
    private fun JsonObject.parseIpv4() = Ipv4Config(
        dhcpMethod = get("dhcp_method").asString,
        address = find("address")?.asString,
        netmask = find("netmask")?.asString,
        gateway = find("gateway")?.asString
    )

    /**
     * Follows the same rule as IPv4: dhcp_method is required, and prefix_length stays a string
     * like the other optional fields.
     */
    private fun JsonObject.parseIpv6() = Ipv6Config(
        dhcpMethod = get("dhcp_method").asString,
        address = find("address")?.asString,
        prefixLength = find("prefix_length")?.asString,
        gateway = find("gateway")?.asString
    )

    /**
     * Unlike the IP configs, every proxy field goes through find, so this builder needs no key to
     * be present.
     */
    private fun JsonObject.parseProxyConfig() = ProxyConfig(
        method = find("method")?.asString,
        autoConfigUrl = find("auto_config_pac_url")?.asString,
        proxyServers = find("proxy_servers")?.asJsonArray?.map { it.asString },
        excludedHosts = find("excluded_hosts")?.asJsonArray?.map { it.asString }
    )
}
