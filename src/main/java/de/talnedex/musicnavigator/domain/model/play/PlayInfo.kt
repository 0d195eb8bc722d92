package de.talnedex.musicnavigator.domain.model.play

import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.SourceIcon

/**
 * metadataFromQueue takes its default from playQueueSupported; passing playQueueSupported alone
 * therefore also sets metadataFromQueue.
 */
data class PlayInfo(
    /**
     * The title of the track.
     */
    val title: String,
    /**
     * The media type of the track being played.
     */
    val mediaType: MediaType,
    /**
     * Whether this device supports a play queue.
     */
    val playQueueSupported: Boolean,
    /**
     * Is this track transmitted as a stream?
     */
    val isStream: Boolean,
    /**
     * Whether the device fetches track meta data (artist and album) from the Play Queue.
     *
     * Defaults to the value of [playQueueSupported].
     */
    val metadataFromQueue: Boolean = playQueueSupported,
    /**
     * Whether this is a program queue playback.
     */
    val programQueue: Boolean = false,
    /**
     * Whether reordering of items in the Play Queue is supported.
     */
    val reorderSupported: Boolean = false,
    /**
     * Optional custom icon for the source.
     */
    val customIcon: SourceIcon? = null
)
