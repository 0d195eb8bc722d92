/*
 * Volume level with its zero and maximum bounds plus three zone levels.
 */
package de.talnedex.musicnavigator.presentation.model

data class VolumeInfoView(
    val level: Int,
    val zeroLevel: Int,
    val maxLevel: Int,
    val zone1Level: Int,
    val zone2Level: Int,
    val zone3Level: Int
)
