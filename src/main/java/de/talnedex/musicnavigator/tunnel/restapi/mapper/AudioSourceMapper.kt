/*
 * Copies the id and link of a REST audio source, in that order, into the data-layer
 * AudioSourceEntity.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.AudioSourceEntity
import de.talnedex.musicnavigator.tunnel.restapi.model.AudioSource

object AudioSourceMapper {

    fun mapToEntity(source: AudioSource): AudioSourceEntity {
        return AudioSourceEntity(
                source.id,
                source.link
        )
    }
}
