package de.talnedex.musicnavigator.data.model.tunnel

/**
 * How a tuner source was set: by a preset, by a station of its list or by hand.
 */
enum class SelectionEntityMode {
    /**
     * MANUAL means the source was tuned by hand, with neither a preset nor a station.
     */
    MANUAL,
    PRESET,
    STATION
}
