/*
 * Turns a remote feed resource into the app's browse entities, either as a whole list with its
 * entries or as a single row in a parent list. Both paths convert the id and actions through the
 * shared mappers, pass the minimum image size to the image mapping and attach the same info built
 * from slogan and description. Only the list path reads content, so only that path needs content
 * to be set.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper

data class Feed(
    override val id: Id,
    val title: String,
    val url: String,
    val slogan: String?,
    val description: String?,
    val actions: List<Action>?,
    val images: List<Image>?,
    val place: Place?,
    val language: Language?,
    val genres: List<Genre>?,
    val date: String?,
    val content: Content?
) : Resource, AirableToListMapper, AirableToRowMapper {
    override fun mapToList(minImageSize: Int): AirableBrowseListEntity {
        // A list needs content; a null here throws NullPointerException, and passing the check
        // lets content be used as non-null below.
        content!!
        return AirableBrowseListEntity(
            id = IdMapper.mapFromRemote(id),
            title = title,
            url = url,
            detail = description,
            albumArtUrls = images?.mapImages(minImageSize),
            entries = mapEntries(content, minImageSize),
            collection = content.collection?.mapCollection(),
            pages = content.pagination?.pages?.mapPagination(),
            actions = actions?.map { ActionMapper.mapFromRemote(it) },
            false,
            info = formInfo()
        )
    }

    /**
     * The row path never reads content or parentResource, so it also works for a feed whose
     * content is absent.
     */
    override fun mapToRow(index: Int, minImageSize: Int, parentResource: Resource?): AirableBrowseRowEntity {
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            null,
            null,
            albumArtUrls = images?.mapImages(minImageSize),
            actions = actions?.map { ActionMapper.mapFromRemote(it) },
            info = formInfo()
        )
    }

    /**
     * The result always has three entries: the slogan, a spacer, then the description, even when
     * slogan or description is null.
     */
    private fun formInfo() = listOf(
        RowInfoEntity(
            key = RowInfoKeyEntity.EMPTY,
            value = slogan
        ),
        RowInfoEntity(
            key = RowInfoKeyEntity.SPACE
        ),
        RowInfoEntity(
            key = RowInfoKeyEntity.EMPTY,
            value = description
        )
    )
}
