/*
 * Bundles one device's playback state, media kind, repeat mode and two flags.
 */
package de.talnedex.musicnavigator.domain.model

data class MediaStatus(
    val deviceId: Int,
    val status: PlaybackStatus,
    val mediaType: MediaType,
    val repeat: MediaRepeat,
    val gotoTime: Boolean,
    val busy: Boolean,
)
