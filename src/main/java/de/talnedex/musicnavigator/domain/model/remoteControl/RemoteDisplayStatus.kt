/*
 * Holds the display type with its total and current counters, as printed by RemoteDisplay.toLog.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

data class RemoteDisplayStatus(
    val type: RemoteDisplayType,
    val total: Int,
    val current: Int
)
