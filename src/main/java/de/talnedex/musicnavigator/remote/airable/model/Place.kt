/*
 * Models a remote place resource and turns it into a browse row entity through mapToRow, filling
 * in the id, position, name, URL and images.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper

data class Place(
    override val id: Id,
    val title: String,
    val url: String?,
    val images: List<Image>?,
    val iso: String?,
    val type: String?,
    val geo: List<Float>?
) : Resource, AirableToRowMapper {

    /**
     * A missing URL becomes an empty string. Images are passed through mapImages with
     * minImageSize, and actions are always null.
     */
    override fun mapToRow(index: Int, minImageSize: Int, parentResource: Resource?) : AirableBrowseRowEntity {
        // The two positional nulls fill the constructor parameters that follow url, so id, index,
        // name and url must keep their declared order for this call to compile.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url ?: "",
            null,
            null,
            albumArtUrls = images?.mapImages(minImageSize),
            actions = null
        )
    }

}
