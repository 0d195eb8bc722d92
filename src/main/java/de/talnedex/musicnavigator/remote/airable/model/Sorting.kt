/*
 * Maps an Airable sort option to a browse row whose first detail marks whether it is the active
 * sorting.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper

internal data class Sorting(
    override val id: Id,
    val title: String,
    val url: String,
    val current: Boolean?
) : Resource, AirableToRowMapper {
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {
        // Only name, url and the selection marker are filled; the second detail, art and actions
        // stay null.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            detail1 = mapState(),
            detail2 = null,
            albumArtUrls = null,
            actions = null
        )
    }

    // An empty marker for the currently selected sorting, nothing otherwise
    private fun mapState(): String? {
        // A null current counts as not selected and gives null, the same as false.
        return if (current != null && current) "" else null
    }
}
