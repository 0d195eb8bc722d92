/*
 * Converts play info one way, for display; the title and the playback flags pass through
 * unchanged.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.presentation.model.MediaTypeView
import de.talnedex.musicnavigator.presentation.model.PlayInfoView
import de.talnedex.musicnavigator.presentation.model.SourceIconView

/**
 * Maps what is playing to the view; media type and source icon map by constant name.
 */
object PlayInfoViewMapper {

    /**
     * A missing custom icon stays null, and a media type or icon name without a view constant
     * makes valueOf throw IllegalArgumentException. Unlike PlaySourceMapper, nothing about icon
     * colours is derived here.
     */
    fun mapToView(playInfo: PlayInfo): PlayInfoView {
        return PlayInfoView(
            title = playInfo.title,
            mediaType = MediaTypeView.valueOf(playInfo.mediaType.name),
            playQueueSupported = playInfo.playQueueSupported,
            isStream = playInfo.isStream,
            metadataFromQueue = playInfo.metadataFromQueue,
            programQueue = playInfo.programQueue,
            reorderSupported = playInfo.reorderSupported,
            customIcon = playInfo.customIcon?.let { SourceIconView.valueOf(it.name) }
        )
    }
}
