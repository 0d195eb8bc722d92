/*
 * Copies a network interface description between the device's NetworkInfoEntity and the domain
 * NetworkInfo field for field. The two functions mirror each other, so a field added to one must
 * be added to the other to survive a round trip.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.devicerest.NetworkInfoEntity
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInterfaceEntityType
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.model.NetworkInterfaceType

/**
 * Converts the network interfaces of the device both ways; the interface type maps by name.
 */
object NetworkInfoEntityMapper {
    /**
     * valueOf looks up the entity type's constant name, so every NetworkInterfaceEntityType
     * constant needs a NetworkInterfaceType of the same name, or the call throws
     * IllegalArgumentException.
     */
    fun mapFromEntity(entity: NetworkInfoEntity) = NetworkInfo(
        endpoint = entity.endpoint,
        name = entity.name,
        type = NetworkInterfaceType.valueOf(entity.type.name),
        ssid = entity.ssid,
        strength = entity.strength,
        securityType = entity.securityType,
        securityTypes = entity.securityTypes,
        securityKey = entity.securityKey,
        dhcp = entity.dhcp,
        ipAddress = entity.ipAddress,
        subnetwork = entity.subnetwork,
        gateway = entity.gateway,
        dns = entity.dns
    )

    /**
     * The lookup by name in this direction throws for a domain type that has no entity constant of
     * the same name.
     */
    fun mapToEntity(network: NetworkInfo) = NetworkInfoEntity(
        endpoint = network.endpoint,
        name = network.name,
        type = NetworkInterfaceEntityType.valueOf(network.type.name),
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
