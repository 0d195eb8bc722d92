/*
 * Immutable value holding three boolean flags: spAon, spBon and zoneCount.
 */
package de.talnedex.musicnavigator.presentation.model

data class SpeakersState(
    val spAon: Boolean,
    val spBon: Boolean,
    val zoneCount: Boolean
)
