/*
 * Builds the request body that applies a network setting on the device from a NetworkInfoEntity.
 * It always asks to connect now and sends the security key as the passphrase. It also sends an
 * IPv4 configuration with IPv6 switched off, plus WLAN details unless the network is Ethernet.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.NetworkInfoEntity
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInterfaceEntityType
import de.talnedex.musicnavigator.tunnel.restapi.model.AutoConnectMode
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv6Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkServiceConfig
import de.talnedex.musicnavigator.tunnel.restapi.model.NewNetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.model.WlanInfo

object NetworkInfoToRestMapper {

    fun mapToApiRequest(network: NetworkInfoEntity): NewNetworkConfiguration {
        return NewNetworkConfiguration(
                autoConnect = AutoConnectMode.NOW,
                passphrase = network.securityKey,
                supposedConfig = makeServiceConfiguration(network),
                wlanInfo = makeWlanInfo(network)
        )
    }

    private fun makeServiceConfiguration(network: NetworkInfoEntity
    ): NetworkServiceConfig {
        // The single dns value becomes a one-element list, or an empty list when it is null. dhcp
        // true sends "dhcp", and false sends "manual", which getDhcpState in the reverse mapper
        // reads back as false. IPv6 always goes out with "off" and no addresses, and domains, time
        // servers and proxy stay null.
        return NetworkServiceConfig(
                dnsServers = network.dns?.let { listOf(it) } ?: emptyList(),
                domains = null,
                timeServers = null,
                ipv4Config = Ipv4Config(
                        dhcpMethod = if (network.dhcp) "dhcp" else "manual",
                        address = network.ipAddress,
                        netmask = network.subnetwork,
                        gateway = network.gateway,
                        ),
                ipv6Config = Ipv6Config(
                    dhcpMethod = "off", address = null, prefixLength = null, gateway = null
                ),
                proxyConfig = null
        )
    }

    private fun makeWlanInfo(network: NetworkInfoEntity,
    ): WlanInfo? {
        // Only ETHERNET gives null, so both WLAN and OTHER get WLAN info. A missing securityType
        // is sent as an empty string in secutity.
        return if (network.type == NetworkInterfaceEntityType.ETHERNET) {
            null
        } else {
            WlanInfo(
                    secutity = network.securityType ?: "",
                    name = network.name,
                    ssid = network.ssid)
        }
    }
}
