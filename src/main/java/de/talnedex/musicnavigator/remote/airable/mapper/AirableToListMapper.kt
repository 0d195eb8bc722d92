package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity

/**
 * A resource that, fetched with its content, shows as a browse list.
 */
internal interface AirableToListMapper {

    /**
     * Called with AirableImpl's iconSize as the least image size in pixels.
     */
    fun mapToList(minImageSize: Int): AirableBrowseListEntity
}
