/*
 * Copies the current track's details one way, for display; only stream quality needs a conversion.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.presentation.model.PlayMetadataView

/**
 * Maps the device's metadata of the current track to the view.
 */
object PlayMetadataViewMapper {

    /**
     * Stream quality reuses BrowseRowMapper's conversion, so it has the same view form as a browse
     * row's; a missing quality stays null.
     */
    fun mapToView(metadata: PlayMetadata): PlayMetadataView {
        return PlayMetadataView(
            detail1 = metadata.detail1,
            detail2 = metadata.detail2,
            detail3 = metadata.detail3,
            streamInfo = metadata.streamInfo,
            streamQuality = metadata.streamQuality?.let { BrowseRowMapper.mapStreamQualityToView(it) },
            coverArt = metadata.coverArt,
            gracenoteCoverArt = metadata.gracenoteCoverArt,
            updateCoverArt = metadata.updateCoverArt
        )
    }
}
