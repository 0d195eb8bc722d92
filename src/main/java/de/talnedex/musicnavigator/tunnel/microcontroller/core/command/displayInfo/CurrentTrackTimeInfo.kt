package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * `[kind][time]`: what the time counts, then the seconds as a big-endian four-byte value.
 */
data class CurrentTrackTimeInfo(val kind: Kind, val time: Int) {

    /**
     * The names match TimeInfoEntity; an unknown code gives INVALID_VALUE.
     */
    enum class Kind(val value: Int) {
        TRACK_PLAYING(0), TRACK_REMAINING(1), TOTAL_PLAYING(2), TOTAL_REMAINING(3), INVALID_VALUE(0xFF)
    }

    companion object {
        fun parse(data: ByteArray): CurrentTrackTimeInfo {
            // The mask makes codes compare as 0-255, so 0xFF matches INVALID_VALUE. Empty data
            // throws here.
            val code = data[0].toInt() and 0xFF
            return CurrentTrackTimeInfo(
                Kind.values().find { it.value == code } ?: Kind.INVALID_VALUE,
                readSeconds(data, 1)
            )
        }
    }
}

/**
 * A big-endian four-byte value starting at offset; missing bytes read as 0.
 */
internal fun readSeconds(data: ByteArray, offset: Int): Int {
    var value = 0
    for (i in offset until offset + 4) {
        // Bytes 00 00 01 2C give 300. An offset at or past the end reads 0.
        value = (value shl 8) or (if (i < data.size) data[i].toInt() and 0xFF else 0)
    }
    return value
}
