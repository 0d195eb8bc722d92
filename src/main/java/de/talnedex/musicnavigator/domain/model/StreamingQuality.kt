package de.talnedex.musicnavigator.domain.model

/**
 * Streaming quality of the device, from lowest to highest.
 */
enum class StreamingQuality {
    /**
     * Declared lowest first, so ordinal and compareTo follow the quality order.
     */
    LOWEST,
    MEDIUM,
    HIGHEST
}
