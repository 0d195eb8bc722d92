/*
 * Decodes a list item value reply: the index is the id byte's offset from LIST_ITEM_VALUE_0 and
 * the value text comes from the reply data.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import java.io.ByteArrayInputStream

/**
 * Value text of the list item at the given index.
 */
internal data class ListItemValueInfo(val index: Int, val value: String) {
  companion object {
    fun parse(reply: DisplayInfoReply): ListItemValueInfo {
      // !! throws NullPointerException when the reply carries no infoData.
      val inputStream = ByteArrayInputStream(reply.infoData!!)
      // An id byte equal to LIST_ITEM_VALUE_0 gives index 0.
      val index = reply.infoIdByte - InfoId.LIST_ITEM_VALUE_0.value
      return ListItemValueInfo(index, inputStream.readUntilSeparator())
    }
  }
}
