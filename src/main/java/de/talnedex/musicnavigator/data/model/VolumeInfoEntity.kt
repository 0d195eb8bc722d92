/*
 * A volume level with its zero and maximum levels; zone levels default to 0.
 */
package de.talnedex.musicnavigator.data.model

data class VolumeInfoEntity(
    val level: Int,
    val zeroLevel: Int,
    val maxLevel: Int,
    val levelZone1: Int = 0,
    val levelZone2: Int = 0,
    val levelZone3: Int = 0
)
