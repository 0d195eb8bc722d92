/*
 * Carries the title, media type and queue and stream capability flags of the current item, plus an
 * optional custom source icon.
 */
package de.talnedex.musicnavigator.presentation.model

data class PlayInfoView(
    val title: String,
    val mediaType: MediaTypeView,
    val playQueueSupported: Boolean,
    val isStream: Boolean,
    val metadataFromQueue: Boolean,
    val programQueue: Boolean,
    val reorderSupported: Boolean,
    val customIcon: SourceIconView?,
)
