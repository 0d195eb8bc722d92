package de.talnedex.musicnavigator.domain.model.play

import de.talnedex.musicnavigator.domain.model.StreamQuality

/**
 * Equality ignores streamInfo, streamQuality and the cover art flags, so a change to those alone
 * counts as equal metadata.
 */
data class PlayMetadata(
    /**
     * First line of metadata, eg. title
     */
    val detail1: String,
    /**
     * Second line of metadata, eg. artist, album
     */
    val detail2: String,
    /**
     * Third line of metadata, eg. source name
     */
    val detail3: String,
    /**
     * Extended stream info. Can be null.
     */
    val streamInfo: String? = null,
    /**
     * Stream quality and details for the quality popup. Can be null.
     */
    val streamQuality: StreamQuality? = null,
    /**
     * The url of the cover art for the play item.
     */
    val coverArt: String? = null,
    /**
     * Whether a gracenote cover art needs to be loaded.
     */
    val gracenoteCoverArt: Boolean = false,
    /**
     * Used for [gracenoteCoverArt]. If true, then [coverArt] already contains new cover art.
     * If false, then [coverArt] must not be overwritten.
     */
    val updateCoverArt: Boolean = false
) {
    /**
     * Check if all metadata fields are empty indicating that there is no playback.
     * @return True if all 3 details are empty.
     */
    fun isEmpty(): Boolean =
        detail1.isEmpty() && detail2.isEmpty() && detail3.isEmpty()

    /**
     * Compares metadata only, not stream information.
     * @return True if the metadata are equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other == null) false
        else if (other !is PlayMetadata) false
        else detail1 == other.detail1 && detail2 == other.detail2 && detail3 == other.detail3 && coverArt == other.coverArt

    // Uses the same fields as equals
    override fun hashCode(): Int {
        // Seeds the hash with detail1 and folds in the other fields with the usual multiplier 31;
        // hashes only the four fields that equals compares.
        var result = detail1.hashCode()
        result = 31 * result + detail2.hashCode()
        result = 31 * result + detail3.hashCode()
        // Null cover art hashes as 0, so two instances with null coverArt and equal details hash
        // alike, as equals requires.
        result = 31 * result + (coverArt?.hashCode() ?: 0)
        return result
    }
}
