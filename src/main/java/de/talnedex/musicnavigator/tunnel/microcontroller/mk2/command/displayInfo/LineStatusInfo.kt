package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bits4
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import java.io.ByteArrayInputStream

/**
 * Line status with total and current counts, packed as two 20-bit values.
 */
internal data class LineStatusInfo(val total: Int, val current: Int) {
  companion object {
    private const val CURRENT = 0 // 20 bit
    private const val TOTAL = 20 // 20 bit

    /**
     * The payload is an int, one shared byte, then an int, always read in that order. Each value
     * takes four bits from the shared byte.
     */
    fun parse(data: ByteArray): LineStatusInfo {
      val inputStream = ByteArrayInputStream(data)

      val t1 = inputStream.readInt()
      val mid = inputStream.read()
      val t2 = inputStream.readInt()

      // total: t1 followed by the high nibble of mid
      // current: low nibble of mid followed by t2
      val total = t1 shl 4 or mid.bits4(4)
      // The low nibble of mid becomes bits 16 to 19 of current, placed above t2.
      val current = t2 or (mid.bits4(CURRENT) shl 16)
      return LineStatusInfo(total, current)
    }
  }
}
