/*
 * Decodes COVER_ART info data into a value object: a source byte, then a flags byte whose bits
 * become five booleans, then the URL text.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readUntilSeparator

import java.io.ByteArrayInputStream

/**
 * COVER_ART: `[play screen source][flags][cover art url ... SEPARATOR]`, flags bit 0 gracenote,
 * 1 prevEnabled, 2 nextEnabled, 3 seekAvailable, 4 seek15Enabled.
 */
data class CoverArtInfo(
    val playScreenSource: Source,
    val gracenote: Boolean,
    val coverArtUrl: String,
    val prevEnabled: Boolean,
    val nextEnabled: Boolean,
    val seekAvailable: Boolean,
    val seek15Enabled: Boolean
) {
    /**
     * What the device's play screen shows; the names match PlayScreenSource.
     */
    enum class Source(val value: Int) {
        UNKNOWN(0), DEEZER_APP(1), DEEZER_DEVICE(2), SPOTIFY(3)
    }

    companion object {
        fun parse(data: ByteArray): CoverArtInfo {
            val stream = ByteArrayInputStream(data)
            val source = stream.read()
            // A missing flags byte reads as -1 from the stream, so it is raised to 0 and all flags
            // come out false.
            val flags = stream.read().coerceAtLeast(0)
            // Arguments follow the constructor order, not the bit order: gracenote is bit 0, but
            // the URL sits between it and bits 1 to 4. E.g. flags 0x06 gives prev and next
            // enabled, the rest false.
            return CoverArtInfo(
                Source.values().find { it.value == source } ?: Source.UNKNOWN,
                flags.bit(0),
                readUntilSeparator(stream),
                flags.bit(1),
                flags.bit(2),
                flags.bit(3),
                flags.bit(4)
            )
        }
    }
}
