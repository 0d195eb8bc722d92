/*
 * Decodes a list item reply into an index, from the id byte relative to LIST_ITEM_0, and a name
 * from the data.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import java.io.ByteArrayInputStream

/**
 * Text of the list item at the given index.
 */
internal data class ListItemInfo(val index: Int, val name: String) {
  companion object {
    fun parse(reply: DisplayInfoReply): ListItemInfo {
      // A null infoData makes !! throw NullPointerException.
      val inputStream = ByteArrayInputStream(reply.infoData!!)
      // An id byte two above LIST_ITEM_0 gives index 2.
      val index = reply.infoIdByte - InfoId.LIST_ITEM_0.value
      return ListItemInfo(index, inputStream.readUntilSeparator())
    }
  }
}
