/*
 * Decodes a list item number from the first three bytes, most significant first.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import java.io.ByteArrayInputStream

@Suppress("unused")
/**
 * List item number, read as a 24-bit big-endian number.
 */
data class ListItemNumInfo(val value: Int) {
  companion object {
    fun parse(data: ByteArray): ListItemNumInfo {
      val inputStream = ByteArrayInputStream(data)
      val hi = inputStream.read() shl 16
      val mid = inputStream.read() shl 8
      val lo = inputStream.read()
      // Bytes 0x00, 0x01, 0x00 give 0x000100, which is 256; bytes after the third are ignored.
      val value = hi or mid or lo
      return ListItemNumInfo(value)
    }
  }
}
