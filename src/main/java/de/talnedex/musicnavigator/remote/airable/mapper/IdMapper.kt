/*
 * Copies the three parts of a remote id unchanged into an AirableIdEntity: service type, data type
 * and id.
 */
package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.remote.airable.model.Resource

object IdMapper {

    fun mapFromRemote(id: Resource.Id): AirableIdEntity = AirableIdEntity(
        sType = id.serviceType,
        iType = id.dataType,
        id = id.id
    )
}
