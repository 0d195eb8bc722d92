package de.talnedex.musicnavigator.domain.model

/**
 * Front-panel state of the device: speaker outputs, mute, power, volume
 * display, app standby/startup flags and zone information.
 */
data class DeviceStatus(
    val spA: Boolean,
    val spB: Boolean,
    val spC: Boolean,
    val spD: Boolean,
    val showSpAb: Boolean,
    val muted: Boolean,
    val on: Boolean,
    val showVolume: Boolean,
    val appStandby: Boolean,
    val appStartup: Boolean,
    val zoneCount: Boolean,
    val multiZone: Boolean,
    val activeZone: Int,
)
