/*
 * Display status: the display type shown, plus total and current counts.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class RemoteDisplayStatusEntity(val type: RemoteDisplayTypeEntity, val total: Int, val current: Int)
