package de.talnedex.musicnavigator.presentation.model

/**
 * Text lines the play screen shows for a track, whether they come from a queue row or from the
 * device's metadata.
 */
interface MetadataContainer {
    /**
     * Each detail is a non-null String, so callers need no null check.
     */
    fun detail1(): String
    fun detail2(): String
    fun detail3(): String

    /**
     * The second and third details joined in one line.
     */
    fun detailsRow(): String
}
