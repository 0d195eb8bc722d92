/*
 * Decodes a list header payload into its text, read from the whole byte array with
 * readUntilSeparator.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import java.io.ByteArrayInputStream

/**
 * Text of the list header.
 */
data class ListHeaderInfo(val text: String) {
  companion object {
    fun parse(data: ByteArray): ListHeaderInfo {
      val inputStream = ByteArrayInputStream(data)
      // Text starts at byte zero, with no prefix.
      return ListHeaderInfo(inputStream.readUntilSeparator())
    }
  }
}
