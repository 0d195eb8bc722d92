/*
 * Copies the single filterPlayers flag between the stored DiscoveryModeEntity and the domain
 * DiscoveryMode, in either direction.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.DiscoveryModeEntity
import de.talnedex.musicnavigator.domain.model.DiscoveryMode

/**
 * Converts the discovery mode both ways.
 */
object DiscoveryModeMapper {
    fun mapFromEntity(entity: DiscoveryModeEntity) = DiscoveryMode(filterPlayers = entity.filterPlayers)

    fun mapToEntity(mode: DiscoveryMode) = DiscoveryModeEntity(filterPlayers = mode.filterPlayers)
}
