/*
 * Decodes an append-line payload into the caller's line number plus text read by
 * readUntilSeparator.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import java.io.ByteArrayInputStream

/**
 * Text to append to the specified line.
 */
internal data class AppendLineInfo(
  val line: Int,
  val text: String
) {
  companion object {
    /**
     * Bytes give only the text; the line is passed in.
     */
    fun parse(line: Int, data: ByteArray): AppendLineInfo {
      val inputStream = ByteArrayInputStream(data)
      return AppendLineInfo(line, inputStream.readUntilSeparator())
    }
  }
}
