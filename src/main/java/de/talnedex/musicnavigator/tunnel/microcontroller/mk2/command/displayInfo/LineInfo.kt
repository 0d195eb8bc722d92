/*
 * Decodes a display line: the first byte sets icon and highlight, and the text follows it.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit
import de.talnedex.musicnavigator.tunnel.microcontroller.core.bits3
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator
import java.io.ByteArrayInputStream

internal data class LineInfo(
  val line: Int,
  val icon: LineIcon,
  val highlight: Boolean,
  val text: String
) {
  companion object {
    private const val HIGHLIGHT = 0 // 1 bit
    private const val ICON = 5 // 3 bits

    fun parse(line: Int, data: ByteArray): LineInfo {
      val inputStream = ByteArrayInputStream(data)

      // A first byte of 0xff means FULL_LINE without highlight; any other byte gives a LineIcon
      // from its three bits at ICON, with unknown codes falling back to NONE, and highlight from
      // bit HIGHLIGHT.
      val (icon, highlight) = when (val first = inputStream.read()) {
        0xff -> Pair(
          LineIcon.FULL_LINE,
          false
        )
        else -> Pair(
          LineIcon.valueOf(first.bits3(ICON)),
          first.bit(HIGHLIGHT)
        )
      }
      return LineInfo(line, icon, highlight, inputStream.readUntilSeparator())
    }
  }
}
