package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Data class representing the current Tuning frequency.
 *
 * @property sourceId the source ID that is currently playing
 * @property frequency the frequency
 */
data class TuningFrequencyEntity(
    val sourceId: Int,
    val above: Boolean,
    val middle: Boolean,
    val below: Boolean,
    val atten: Boolean,
    val wide: Boolean,
    val stereo: Boolean,
    val frequency: Float,
    val range: FrequencyRangeEntity,
)
