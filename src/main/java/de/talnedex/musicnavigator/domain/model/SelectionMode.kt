package de.talnedex.musicnavigator.domain.model

/**
 * How the station of a tuner source was chosen: from the presets, from the station list, or
 * tuned by hand.
 */
enum class SelectionMode {
    /**
     * A new mode must be handled wherever a when expression covers SelectionMode.
     */
    PRESET,
    STATION,
    MANUAL
}
