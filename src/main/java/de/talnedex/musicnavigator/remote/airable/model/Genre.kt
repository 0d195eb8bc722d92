/*
 * Converts a remote genre resource into browse entities, either as a full list or as one row
 * within a parent list. Both paths convert the id through IdMapper and the optional images through
 * mapImages with the caller's minImageSize. Only the list form reads content, turning it into
 * entries, collection and pagination.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import java.security.NoSuchAlgorithmException

data class Genre(
    override val id: Id,
    val title: String,
    val url: String,
    val images: List<Image>?,
    val content: Content?
) : Resource, AirableToRowMapper, AirableToListMapper {

    @Throws(NoSuchAlgorithmException::class)
    override fun mapToList(minImageSize: Int): AirableBrowseListEntity {
        val airableId = IdMapper.mapFromRemote(id)

        // A null images list gives null album art instead of an empty list.
        val browseListImages = images.takeIf { it != null }?.mapImages(minImageSize)

        // content must be non-null here, otherwise the !! throws NullPointerException; after this
        // point Kotlin smart-casts content, so the next lines need no safe call on it.
        val browseRows = mapEntries(content!!, minImageSize)

        val collection = content.collection?.mapCollection()

        // Pagination is null when either the content's pagination or its pages is missing.
        val pagination = content.pagination?.pages?.mapPagination()

        return AirableBrowseListEntity(
            id = airableId,
            title = title,
            url = url,
            albumArtUrls = browseListImages,
            entries = browseRows,
            collection = collection,
            pages = pagination,
            actions = null,
            hasActions = false,
            info = null
        )
    }

    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?,
    ): AirableBrowseRowEntity {
        val airableId = IdMapper.mapFromRemote(id)
        val browseRowImages = images.takeIf { it != null }?.mapImages(minImageSize)

        return AirableBrowseRowEntity(
            airableId,
            index,
            title,
            url,
            null,
            null,
            browseRowImages,
            null
        )
    }
}
