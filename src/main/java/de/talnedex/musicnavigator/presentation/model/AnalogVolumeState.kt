package de.talnedex.musicnavigator.presentation.model

/**
 * Positions of the analog volume slider. The order is the slider scale: the seek bar progress is
 * used as an index into values(), and the speed sent is the distance from IDLE.
 */
enum class AnalogVolumeState {
    DEC_FAST,
    DEC_MEDIUM,
    DEC_SLOW,
    /**
     * IDLE must stay at index 3, so speeds run 1 to 3 either way.
     */
    IDLE,
    INC_SLOW,
    INC_MEDIUM,
    INC_FAST
}
