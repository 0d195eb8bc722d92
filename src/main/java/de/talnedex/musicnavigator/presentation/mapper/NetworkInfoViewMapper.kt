/*
 * Lets the wizard show a network configuration and send an edited one back: mapToView and
 * mapFromView copy the same thirteen fields in opposite directions, converting only the interface
 * type.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.model.NetworkInterfaceType
import de.talnedex.musicnavigator.presentation.model.NetworkInfoView
import de.talnedex.musicnavigator.presentation.model.NetworkInterfaceViewType

/**
 * Converts network configurations of the Wi-Fi wizard both ways, field by field.
 */
object NetworkInfoViewMapper {

    /**
     * The interface type is matched by constant name and throws IllegalArgumentException when the
     * view enum lacks it. All other values, the security key included, pass through as they are,
     * and no address is checked.
     */
    fun mapToView(network: NetworkInfo): NetworkInfoView {
        return NetworkInfoView(
            endpoint = network.endpoint,
            name = network.name,
            type = NetworkInterfaceViewType.valueOf(network.type.name),
            ssid = network.ssid,
            strength = network.strength,
            securityType = network.securityType,
            securityTypes = network.securityTypes,
            securityKey = network.securityKey,
            dhcp = network.dhcp,
            ipAddress = network.ipAddress,
            subnetwork = network.subnetwork,
            gateway = network.gateway,
            dns = network.dns
        )
    }

    /**
     * Whatever the user entered reaches the domain unchanged; the type lookup throws on a name the
     * domain enum lacks.
     */
    fun mapFromView(network: NetworkInfoView): NetworkInfo {
        return NetworkInfo(
            endpoint = network.endpoint,
            name = network.name,
            type = NetworkInterfaceType.valueOf(network.type.name),
            ssid = network.ssid,
            strength = network.strength,
            securityType = network.securityType,
            securityTypes = network.securityTypes,
            securityKey = network.securityKey,
            dhcp = network.dhcp,
            ipAddress = network.ipAddress,
            subnetwork = network.subnetwork,
            gateway = network.gateway,
            dns = network.dns
        )
    }
}
