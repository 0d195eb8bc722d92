/*
 * Converts a remote language resource into a single browse row at the given index. The id goes
 * through IdMapper, and the optional images are mapped with minImageSize. parentResource is
 * accepted but not read.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper

data class Language(
    override val id: Id,
    val title: String,
    val url: String,
    val images: List<Image>?,
    val iso: String?
) : Resource, AirableToRowMapper {
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?,
    ): AirableBrowseRowEntity {
        val languageId = IdMapper.mapFromRemote(id)
        // When images is null, the row gets null images rather than an empty list.
        val languageImages = images.takeIf { it != null }?.mapImages(minImageSize)

        return AirableBrowseRowEntity(
            languageId,
            index,
            title,
            url,
            null,
            null,
            languageImages,
            null
        )
    }
}
