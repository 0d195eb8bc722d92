/*
 * Current and total track time plus a flag telling whether seeking works.
 */
package de.talnedex.musicnavigator.presentation.model

data class TrackTimeView(
    val current: Int,
    val total: Int,
    val seekSupported: Boolean,
)
