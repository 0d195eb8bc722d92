/*
 * Moves play sources between layers in both directions. The view gains one derived flag,
 * fullColorIcon, which has no domain field and is recomputed on every mapToView.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.SourceIcon
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlaySourceView
import de.talnedex.musicnavigator.presentation.model.SourceIconView

/**
 * Converts play sources between the domain and the view. Whether the icon keeps its own colours
 * follows from the media type.
 */
object PlaySourceMapper {

    fun mapToView(source: PlaySource): PlaySourceView {
        // Converted once and used twice: as the view's media type and as the key for the
        // FULLCOLOR_ICON membership test.
        val mediaType = MediaTypeView.valueOf(source.mediaType.name)
        return PlaySourceView(
            id = source.id,
            selectCommand = source.selectCommand,
            name = source.name,
            mediaType = mediaType,
            favorite = source.favorite,
            deviceId = source.deviceId,
            browsable = source.browsable,
            available = source.available,
            customIcon = source.customIcon?.let { SourceIconView.valueOf(it.name) },
            fullColorIcon = mediaType in MediaTypeView.FULLCOLOR_ICON
        )
    }

    /**
     * fullColorIcon is dropped here, and mapping the result to the view again derives it anew from
     * the media type. Media type and custom icon throw IllegalArgumentException for names the
     * domain enums lack.
     */
    fun mapFromView(source: PlaySourceView): PlaySource {
        return PlaySource(
            id = source.id,
            selectCommand = source.selectCommand,
            name = source.name,
            mediaType = MediaType.valueOf(source.mediaType.name),
            favorite = source.favorite,
            deviceId = source.deviceId,
            browsable = source.browsable,
            available = source.available,
            customIcon = source.customIcon?.let { SourceIcon.valueOf(it.name) }
        )
    }
}
