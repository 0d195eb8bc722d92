package de.talnedex.musicnavigator.data.model

/**
 * A browse or favourites list the device sends for one source.
 */
data class DeviceBrowseListEntity(
    val sourceId: Int,
    val rowList: List<DeviceBrowseRowEntity>
)
