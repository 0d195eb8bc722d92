/*
 * Copies a play source between its stored PlaySourceEntity and the domain PlaySource field for
 * field, with the two functions written as mirror images.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.SourceIconEntity
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.SourceIcon

/**
 * Converts play sources both ways; media types and icons map by name. The cache flag of the
 * entity has no domain counterpart and starts false.
 */
object PlaySourceMapper {
    /**
     * mediaType is looked up by constant name and throws IllegalArgumentException when MediaType
     * has no such name; a null customIcon stays null and is not looked up.
     */
    fun mapFromEntity(entity: PlaySourceEntity) = PlaySource(
        id = entity.id,
        selectCommand = entity.selectCommand,
        name = entity.name,
        mediaType = MediaType.valueOf(entity.mediaType.name),
        favorite = entity.favorite,
        deviceId = entity.deviceId,
        browsable = entity.browsable,
        disabled = entity.disabled,
        available = entity.available,
        customIcon = entity.customIcon?.let { SourceIcon.valueOf(it.name) }
    )

    /**
     * The same name lookups run in reverse, into MediaTypeEntity and SourceIconEntity, so both
     * pairs of enums must keep identical constant names.
     */
    fun mapToEntity(source: PlaySource) = PlaySourceEntity(
        id = source.id,
        selectCommand = source.selectCommand,
        name = source.name,
        mediaType = MediaTypeEntity.valueOf(source.mediaType.name),
        favorite = source.favorite,
        deviceId = source.deviceId,
        browsable = source.browsable,
        disabled = source.disabled,
        available = source.available,
        customIcon = source.customIcon?.let { SourceIconEntity.valueOf(it.name) }
    )
}
