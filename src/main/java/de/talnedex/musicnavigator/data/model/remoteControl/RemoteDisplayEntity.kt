/*
 * Immutable snapshot pairing one display status with its ordered list of lines.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class RemoteDisplayEntity(
    val status: RemoteDisplayStatusEntity,
    val lines: List<RemoteDisplayLineEntity>
)
