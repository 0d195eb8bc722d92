/*
 * Four volume control modes, stored as the mode of VolumeControlState.
 */
package de.talnedex.musicnavigator.presentation.model

enum class VolumeControlMode {
    DISABLED,
    SIMPLE,
    SP_A_B,
    MULTIZONE
}
