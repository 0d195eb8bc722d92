/*
 * Turns a remote directory into a browse row entity by mapping its id, copying its title and url,
 * and passing its images through mapImages with the minimum size.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper

data class Directory(
    override val id: Id,
    val title: String,
    val url: String,
    val images: List<Image>?
) : Resource, AirableToRowMapper {

    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {

        // A null image list leaves albumArtUrls null.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            albumArtUrls = images?.mapImages(minImageSize)
        )

    }

}
