/*
 * Immutable snapshot of device status flags plus an integer activeZone, all supplied at
 * construction.
 */
package de.talnedex.musicnavigator.presentation.model

/**
 * Being a data class, it gets value equality and copy() for changing single flags.
 */
data class DeviceStatusView(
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
