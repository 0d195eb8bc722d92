/*
 * Derives a list item attribute index from a display-info reply's id byte.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId

/**
 * Attribute of the list item at the given index.
 */
data class ListItemAttrInfo(val index: Int) {
  companion object {
    fun parse(reply: DisplayInfoReply): ListItemAttrInfo {
      // Index is the id byte's offset from LIST_ITEM_ATTR_0: an id three above it gives index 3.
      val index = reply.infoIdByte - InfoId.LIST_ITEM_ATTR_0.value
      return ListItemAttrInfo(index)
    }
  }
}
