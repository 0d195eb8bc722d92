/*
 * Active zone number together with a muted flag for zone volume.
 */
package de.talnedex.musicnavigator.presentation.model

data class VolumeZonesState(
    val activeZone: Int,
    val muted: Boolean,
)
