/*
 * Names a stream quality; bitrate, sample rate and bit depth default to null.
 */
package de.talnedex.musicnavigator.data.model

data class StreamQualityEntity(
    val name: String,
    val bitrate: String? = null,
    val sampleRate: String? = null,
    val bitDepth: String? = null
)
