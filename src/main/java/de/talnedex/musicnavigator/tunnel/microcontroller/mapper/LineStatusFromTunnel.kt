/*
 * Copies total and current of the mk2 line status into LineStatusEntity, in that order, without
 * change.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.remoteControl.LineStatusEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.LineStatusInfo

internal object LineStatusFromTunnel {

    fun mapToEntity(info: LineStatusInfo): LineStatusEntity = LineStatusEntity(info.total, info.current)
}
