package de.talnedex.musicnavigator.data.model

/**
 * Tags Airable gives albums and tracks.
 */
enum class AirableTagEntity {
    /**
     * Used in BrowseListEntity.tags, which is null when there are no tags.
     */
    EXPLICIT,
    HI_RES,
    MQA,
    PREVIEW
}
