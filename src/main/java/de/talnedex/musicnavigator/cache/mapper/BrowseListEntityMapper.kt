/*
 * Converts media-server browse lists between BrowseListEntity and the CachedBrowseList row keyed
 * by path, field by field. The entity's name is stored as title and comes back as name. The info
 * list is stored as JSON and parsed back.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.CachedBrowseList
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity

/**
 * The list info is stored as JSON ("null" when the list has none). A list read back is marked as
 * cached; its end action and tags are not cached.
 */
object BrowseListEntityMapper {

    private val gson = Gson()
    /**
     * The TypeToken keeps the element type, so Gson returns List<RowInfoEntity> and not a list of
     * maps.
     */
    private val infoType = object : TypeToken<List<RowInfoEntity>>() {}.type

    fun mapToCached(list: BrowseListEntity): CachedBrowseList {
        return CachedBrowseList(
            path = list.path,
            title = list.name,
            size = list.size,
            detail = list.detail,
            albumArtUrlSmall = list.albumArtUrlSmall,
            albumArtUrlMedium = list.albumArtUrlMedium,
            albumArtUrlLarge = list.albumArtUrlLarge,
            hasContextMenu = list.hasContextMenu,
            info = gson.toJson(list.info),
            updateId = list.updateId,
            hasTrackLists = list.hasTrackLists
        )
    }

    /**
     * Info stored as "null" comes back as null, not as an empty list.
     */
    fun mapFromCached(list: CachedBrowseList): BrowseListEntity {
        return BrowseListEntity(
            path = list.path,
            name = list.title,
            size = list.size,
            detail = list.detail,
            albumArtUrlSmall = list.albumArtUrlSmall,
            albumArtUrlMedium = list.albumArtUrlMedium,
            albumArtUrlLarge = list.albumArtUrlLarge,
            hasContextMenu = list.hasContextMenu,
            info = gson.fromJson<List<RowInfoEntity>>(list.info, infoType),
            updateId = list.updateId,
            cached = true,
            hasTrackLists = list.hasTrackLists
        )
    }
}
