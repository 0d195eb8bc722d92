package de.talnedex.musicnavigator.domain.model

/**
 * Volume levels of the device; the zone levels are 0 where the device has no zones.
 */
data class VolumeInfo(
    val level: Int,
    val zeroLevel: Int,
    val maxLevel: Int,
    val levelZone1: Int = 0,
    val levelZone2: Int = 0,
    val levelZone3: Int = 0
)
