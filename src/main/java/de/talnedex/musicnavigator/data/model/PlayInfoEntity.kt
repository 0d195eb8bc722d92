/*
 * Bundles a title, media type, play-queue support and stream flag.
 */
package de.talnedex.musicnavigator.data.model

data class PlayInfoEntity(
    val title: String,
    val mediaType: MediaTypeEntity,
    val playQueueSupported: Boolean,
    val isStream: Boolean
)
