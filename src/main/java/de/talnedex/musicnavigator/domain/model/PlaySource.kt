/*
 * Holds one playback source as an immutable value; unless given, it is a favorite, available,
 * enabled, has MediaType UNDEFINED, and has no device or custom icon.
 */
package de.talnedex.musicnavigator.domain.model

data class PlaySource(
    val id: Int,
    val selectCommand: Int,
    val name: String,
    val mediaType: MediaType = MediaType.UNDEFINED,
    val favorite: Boolean = true,
    val deviceId: String? = null,
    val browsable: Boolean,
    val disabled: Boolean = false,
    val available: Boolean = true,
    val customIcon: SourceIcon? = null,
)
