package de.talnedex.musicnavigator.presentation.model

/**
 * View side of the Airable tags; constant names match AirableTag so tags map across by name.
 */
enum class AirableTagView {
    /**
     * Renaming a constant here breaks the by-name mapping to AirableTag.
     */
    EXPLICIT,
    HI_RES,
    HI_RES_NO_STREAM,
    MQA,
    PREVIEW
}
