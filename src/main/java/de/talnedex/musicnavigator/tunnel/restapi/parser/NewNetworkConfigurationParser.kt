/*
 * Turns a NewNetworkConfiguration request into a JsonObject holding the auto-connect mode, the
 * passphrase, a supposed_config and optional Wi-Fi details. parse is the entry point and calls the
 * private extension builders, each of which returns a new JsonObject. Gson stores a null value
 * passed to add or addProperty as JSON null, so every key except wlan_info always appears.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv6Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NewNetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.model.ProxyConfig
import de.talnedex.musicnavigator.tunnel.restapi.model.WlanInfo

class NewNetworkConfigurationParser(request: NewNetworkConfiguration)
    : DeviceRestApiRequestParser<NewNetworkConfiguration>(request) {

    override fun parse(): JsonObject = JsonObject().apply {
        // The enum constant's name is written in lowercase, so renaming a constant changes the
        // value written here.
        addProperty("auto_connect", request.autoConnect.name.lowercase())
        addProperty("passphrase", request.passphrase)
        add("supposed_config", makeSupposedConfig())
        // wlan_info is left out entirely when wlanInfo is null, whereas the supposed_config keys
        // are written as null.
        request.wlanInfo?.let { add("wlan_info", it.makeWlanInfo()) }
    }

    private fun makeSupposedConfig() = JsonObject().apply {
        // Adding JsonNull explicitly gives the same result as passing null. Either way the key is
        // present with a JSON null value.
        add("ipv4_config", request.supposedConfig.ipv4Config?.makeIpv4Config()
            ?: JsonNull.INSTANCE)
        add("ipv6_config", request.supposedConfig.ipv6Config?.makeIpv6Config()
            ?: JsonNull.INSTANCE)
        add("proxy_config", request.supposedConfig.proxyConfig?.makeProxyConfig()
            ?: JsonNull.INSTANCE)
        // A null list passes null to add, so dns_servers, time_servers and domains still appear as
        // JSON null.
        add("dns_servers", request.supposedConfig.dnsServers?.let { JsonArray().fromStringList(it) })
        add("time_servers", request.supposedConfig.timeServers?.let { JsonArray().fromStringList(it) })
        add("domains", request.supposedConfig.domains?.let { JsonArray().fromStringList(it) })
    }

    private fun WlanInfo.makeWlanInfo() = JsonObject().apply {
        // Throwing here ends parse before it returns, so no partial object comes out for a
        // WlanInfo with neither ssid nor name.
        if (ssid == null && name == null) {
            throw IllegalArgumentException("WlanInfo must specify at least one of [ssid] or [name]!!")
        }
        // Security, ssid and name are written here.
        addProperty("security", secutity)
        // Only one of ssid and name has to be set. The other is then written as JSON null.
        addProperty("ssid", ssid)
        addProperty("name", name)
    }

    private fun Ipv4Config.makeIpv4Config() = JsonObject().apply {
        addProperty("dhcp_method", dhcpMethod)
        addProperty("address", address)
        addProperty("netmask", netmask)
        addProperty("gateway", gateway)
    }

    private fun Ipv6Config.makeIpv6Config() = JsonObject().apply {
        addProperty("dhcp_method", dhcpMethod)
        addProperty("address", address)
        addProperty("prefix_length", prefixLength)
        addProperty("gateway", gateway)
    }

    private fun ProxyConfig.makeProxyConfig() = JsonObject().apply {
        addProperty("auto_config_pac_url", autoConfigUrl)
        // Like the top-level lists, a null excluded_hosts or proxy_servers is still written, as
        // JSON null.
        add("excluded_hosts", excludedHosts?.let { JsonArray().fromStringList(it) })
        addProperty("method", method)
        add("proxy_servers", proxyServers?.let { JsonArray().fromStringList(it) })
    }
}
