package de.talnedex.musicnavigator.domain.model

/**
 * Quality details of a stream; only the name is always known.
 */
data class StreamQuality(
    val name: String,
    val bitrate: String? = null,
    val sampleRate: String? = null,
    val bitDepth: String? = null
)
