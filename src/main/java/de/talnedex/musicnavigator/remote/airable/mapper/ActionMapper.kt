/*
 * Converts a remote action, such as a form button, into its data entity, mapping its id through
 * IdMapper.
 */
package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.remote.airable.model.Action

object ActionMapper {

    fun mapFromRemote(action: Action): AirableActionEntity = AirableActionEntity(
        id = IdMapper.mapFromRemote(action.id),
        title = action.title,
        url = action.url
    )
}
