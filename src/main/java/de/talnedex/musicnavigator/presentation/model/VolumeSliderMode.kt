/*
 * Two slider display modes, NUMERAL or ANALOG, used by VolumeSliderState.
 */
package de.talnedex.musicnavigator.presentation.model

enum class VolumeSliderMode {
    NUMERAL,
    ANALOG
}
