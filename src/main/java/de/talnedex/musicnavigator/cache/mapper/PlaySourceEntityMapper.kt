/*
 * Converts play sources between PlaySourceEntity and the CachedPlaySource row, which is keyed by
 * device and source id. The media type and the custom icon are kept as enum names.
 */
package de.talnedex.musicnavigator.cache.mapper

import de.talnedex.musicnavigator.cache.model.CachedPlaySource
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.SourceIconEntity

/**
 * Enums are stored by name. A source without a device id can't be cached: mapping it throws.
 */
object PlaySourceEntityMapper {

    /**
     * The device id is half of the row's key. Without it the row could not be told apart from the
     * same source id on another device.
     */
    fun mapToCached(source: PlaySourceEntity): CachedPlaySource {
        return CachedPlaySource(
            deviceId = source.deviceId!!,
            id = source.id,
            selectCommand = source.selectCommand,
            name = source.name,
            mediaType = source.mediaType.name,
            favorite = source.favorite,
            browsable = source.browsable,
            disabled = source.disabled,
            available = source.available,
            customIcon = source.customIcon?.name
        )
    }

    /**
     * The source comes back marked as cashed.
     */
    fun mapFromCached(source: CachedPlaySource): PlaySourceEntity {
        // mediaType goes back through valueOf, which throws IllegalArgumentException for an
        // unknown name. A null customIcon stays null.
        return PlaySourceEntity(
            id = source.id,
            selectCommand = source.selectCommand,
            name = source.name,
            mediaType = MediaTypeEntity.valueOf(source.mediaType),
            favorite = source.favorite,
            deviceId = source.deviceId,
            browsable = source.browsable,
            disabled = source.disabled,
            available = source.available,
            cashed = true,
            customIcon = source.customIcon?.let { SourceIconEntity.valueOf(it) }
        )
    }
}
