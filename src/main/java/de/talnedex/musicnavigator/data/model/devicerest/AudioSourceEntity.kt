/*
 * Pairs an audio source id with its link; neither may be null.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class AudioSourceEntity(
    val id: String,
    val link: String
)
