/*
 * Maps a remote artist into a browse row or a browse list, like Album but leaner. Remote actions
 * are mapped one to one with no added redirect, and no info or tags are built. The list path
 * requires content and builds its entries through the shared mapEntries.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import java.security.NoSuchAlgorithmException

data class Artist(
    override val id: Id,
    val title: String,
    val url: String,
    val images: List<Image>?,
    val actions: List<Action>?,
    val content: Content?,
) : Resource, AirableToRowMapper, AirableToListMapper {
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {
        // No detail text is set, and actions is null when the remote has none.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            detail1 = null,
            detail2 = null,
            albumArtUrls = images?.mapImages(minImageSize),
            actions = actions?.map { ActionMapper.mapFromRemote(it) }
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun mapToList(minImageSize: Int): AirableBrowseListEntity {
        // The content must be present, or the !! throws. hasActions is false here, while it is
        // true for albums.
        return AirableBrowseListEntity(
            id = IdMapper.mapFromRemote(id),
            title = title,
            url = url,
            detail = null,
            albumArtUrls = images?.mapImages(minImageSize),
            entries = this.mapEntries(this.content!!, minImageSize),
            collection = this.content.collection?.mapCollection(),
            pages = this.content.pagination?.pages?.mapPagination(),
            actions = actions?.map { ActionMapper.mapFromRemote(it) },
            hasActions = false
        )
    }
}
