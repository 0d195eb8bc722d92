/*
 * Slider value with zero and maximum levels, plus separate muted and deviceMuted flags.
 */
package de.talnedex.musicnavigator.presentation.model

data class VolumeSliderState(
    val mode: VolumeSliderMode,
    val value: Int,
    val zeroLevel: Int,
    val maxLevel: Int,
    val muted: Boolean,
    val deviceMuted: Boolean,
)
