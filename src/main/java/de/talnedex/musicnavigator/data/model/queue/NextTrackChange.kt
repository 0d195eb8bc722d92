/*
 * Immutable value holding an Int newZero and three Boolean flags, each defaulting to false, so
 * callers may pass only newZero.
 */
package de.talnedex.musicnavigator.data.model.queue

data class NextTrackChange(
    val newZero: Int,
    val playFromZero: Boolean = false,
    val shuffleChanged: Boolean = false,
    val repeatChanged: Boolean = false
) {
    /**
     * Two distinct negative Int constants, declared const so they can be used in constant
     * expressions.
     */
    companion object {
        const val IGNORE_EVENT = -1
        const val STOP_PLAYBACK = -42
    }
}
