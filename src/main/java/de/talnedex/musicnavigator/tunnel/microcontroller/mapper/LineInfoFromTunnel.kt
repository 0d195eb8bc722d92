/*
 * Converts one mk2 display line into its entity; the icon maps by enum name, so LineIconEntity
 * needs every name info.icon can take or valueOf throws.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.remoteControl.LineIconEntity
import de.talnedex.musicnavigator.data.model.remoteControl.LineInfoEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.LineInfo

internal object LineInfoFromTunnel {

    fun mapToEntity(info: LineInfo): LineInfoEntity =
        LineInfoEntity(info.line, LineIconEntity.valueOf(info.icon.name), info.highlight, info.text)
}
