/*
 * Decodes a tuner frequency message of at least five bytes into TuningFrequencyInfo. The first
 * four bytes form one big-endian word carrying the range and the MHz and kHz digit groups, the
 * fifth byte carries the status flags, and any later bytes are ignored.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit
import de.talnedex.musicnavigator.tunnel.microcontroller.core.bits3
import de.talnedex.musicnavigator.tunnel.microcontroller.core.fromBCD

import java.io.ByteArrayInputStream

data class TuningFrequencyInfo(val above: Boolean, val middle: Boolean, val below: Boolean, val atten: Boolean, val wide: Boolean, val stereo: Boolean, val frequency: Float, val range: Range) {
    companion object {
        /**
         * Bit positions inside the fifth (status) byte, passed to bit().
         */
        private const val ABOVE = 2
        private const val MIDDLE = 3
        private const val BELOW = 4
        private const val ATTEN = 5
        private const val WIDE = 6
        private const val STEREO = 7
        private const val RANGE = 36

        fun parse(data: ByteArray): TuningFrequencyInfo {

            if(data.size < 5) throw IllegalArgumentException("TurningFrequency data should be 5 bytes long")
            val stream = ByteArrayInputStream(data)
            val frequencyWord = ((stream.read() shl 24) or (stream.read() shl 16) or (stream.read() shl 8) or stream.read())
            val rangeAndStatus = stream.read()
            // Bits 12..27 hold the MHz group and bits 0..11 the kHz group. For example, bytes 0x10
            // 0x09 0x87 0x50 give the word 0x10098750, so mhz is 0x0098 and kHz is 0x750; the
            // decoded kHz value is scaled by 1e-3 before it is added.
            val mhz = frequencyWord shr 12 and 0xffff
            val kHz = frequencyWord and 0xfff
            val freq: Float = fromBCD(mhz) + fromBCD(kHz) * 1e-3f

            // the range sits in the top bits of the first four bytes
            return TuningFrequencyInfo(rangeAndStatus.bit(ABOVE), rangeAndStatus.bit(MIDDLE), rangeAndStatus.bit(BELOW), rangeAndStatus.bit(ATTEN), rangeAndStatus.bit(WIDE), rangeAndStatus.bit(STEREO), freq, Range.valueOf(frequencyWord.bits3(28)))
        }
    }
}
