/*
 * Flattens the device's network interfaces into one NetworkInfoEntity per service, in interface
 * order and then in service order, so an interface without services adds nothing. Each entity
 * takes the self link and type of its interface. Its IP settings come from the active config when
 * the service is online, and from the supposed config otherwise.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.NetworkInfoEntity
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInterfaceEntityType
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkInterface
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkService

object NetworkInfoFromRestMapper {

    fun mapToNetworkInfo(interfaces: List<NetworkInterface>): List<NetworkInfoEntity> {
        val networkList = mutableListOf<NetworkInfoEntity>()
        for (ni in interfaces) {
            networkList.addAll(ni.services.map { mapNetworkServiceToInfo(it, ni) })
        }
        return networkList
    }

    private fun mapNetworkServiceToInfo(
            service: NetworkService,
            networkInterface: NetworkInterface
    ): NetworkInfoEntity {
        // Only the exact state "online" selects activeConfig, so a service in any other state
        // shows its configured values.
        val activeConfig = if (service.state == "online")
            service.activeConfig else service.supposedConfig
        // The identifier falls back from name to ssid to id. The first security entry becomes the
        // security type, and the full list is also kept. DHCP defaults to true when there is no
        // config; for example, dhcpMethod "manual" gives false and null gives true. Only the first
        // DNS server is taken.
        return NetworkInfoEntity(
                networkInterface.self,
                service.name ?: service.ssid ?: service.id,
                getNetworkInterfaceType(networkInterface),
                service.name ?: service.ssid,
                service.strength,
                service.security?.firstOrNull(),
                service.security,
                null,
                activeConfig?.let { getDhcpState(it.ipv4Config?.dhcpMethod) } ?: true,
                activeConfig?.ipv4Config?.address,
                activeConfig?.ipv4Config?.netmask,
                activeConfig?.ipv4Config?.gateway,
                activeConfig?.dnsServers?.firstOrNull()
        )
    }

    /**
     * Any technology other than "ethernet" or "wifi" maps to OTHER.
     */
    private fun getNetworkInterfaceType(networkInterface: NetworkInterface) =
            when (networkInterface.technology) {
                "ethernet" -> NetworkInterfaceEntityType.ETHERNET
                "wifi" -> NetworkInterfaceEntityType.WLAN
                else -> NetworkInterfaceEntityType.OTHER
            }

    /**
     * A null or unknown method counts as DHCP on.
     */
    private fun getDhcpState(dhcpMethod: String?): Boolean =
        when (dhcpMethod) {
            "off", "manual" -> false
            else -> true
        }
}
