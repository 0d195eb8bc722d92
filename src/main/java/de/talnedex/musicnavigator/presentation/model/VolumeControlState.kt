/*
 * Required mode plus optional slider, speakers and zones states, each defaulting to null.
 */
package de.talnedex.musicnavigator.presentation.model

data class VolumeControlState(
    val mode: VolumeControlMode,
    val sliderState: VolumeSliderState? = null,
    val speakersState: SpeakersState? = null,
    val zonesState: VolumeZonesState? = null
)
