/*
 * Decodes the maximum list item value from three big-endian bytes.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import java.io.ByteArrayInputStream

/**
 * Maximum list item value, read as a 24-bit big-endian number.
 */
data class ListItemMaxInfo(val value: Int) {
  companion object {
    /**
     * Reads only the first three bytes; later bytes are ignored.
     */
    fun parse(data: ByteArray): ListItemMaxInfo {
      val inputStream = ByteArrayInputStream(data)
      val hi = inputStream.read() shl 16
      val mid = inputStream.read() shl 8
      val lo = inputStream.read()
      // Bytes 0x01 0x02 0x03 give 0x010203 = 66051.
      val value = hi or mid or lo
      return ListItemMaxInfo(value)
    }
  }
}
