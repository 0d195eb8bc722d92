package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.model.Resource

object BrowseRowMapper {

    /**
     * Throws IllegalArgumentException for an entry that is no row (such as a stream or an action).
     */
    fun mapFromRemote(entry: Resource, index: Int, minImageSize: Int, parentResource: Resource?): AirableBrowseRowEntity {
        // Only resources that implement AirableToRowMapper can be rows. mapEntries passes every
        // content entry here, so one such entry fails the whole list.
        if (entry !is AirableToRowMapper) {
            throw IllegalArgumentException("${entry.id} can't be shown as a row")
        }
        return entry.mapToRow(index, minImageSize, parentResource)
    }
}
