package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo

/**
 * Streaming quality codes; the names match StreamingQualityEntity.
 */
enum class StreamingQuality(val value: Int) {
    LOWEST(0),
    MEDIUM(1),
    HIGHEST(2);

    companion object {
        fun valueOf(value: Int): StreamingQuality? = values().find { it.value == value }
    }
}
