/*
 * Converts browse rows between BrowseRowEntity and the CachedBrowseRow table. Each row is tied to
 * the list it belongs to through parentPath, which the entity itself does not carry.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.CachedBrowseRow
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity

/**
 * Enums are stored by name and the row info as JSON ("null" when the row has none). Stream
 * quality, extra art, tags and the single-view flag are not cached.
 */
object BrowseRowEntityMapper {

    private val gson = Gson()
    /**
     * The TypeToken keeps the element type, so Gson returns List<RowInfoEntity> and not a list of
     * maps.
     */
    private val infoType = object : TypeToken<List<RowInfoEntity>>() {}.type

    /**
     * The caller supplies parentPath, the path of the list the row belongs to.
     * CachedRowDao.getRows selects rows by parentPath and index, so a wrong parent hides the row
     * from paging through that list.
     */
    fun mapToCached(row: BrowseRowEntity, parentPath: String): CachedBrowseRow {
        return CachedBrowseRow(
            path = row.path,
            index = row.index,
            type = row.type.name,
            name = row.name,
            link = row.link,
            contentFormat = row.contentFormat?.name,
            streamInfo = row.streamInfo,
            detail1 = row.detail1,
            detail2 = row.detail2,
            duration = row.duration,
            albumArtUrlSmall = row.albumArtUrlSmall,
            albumArtUrlMedium = row.albumArtUrlMedium,
            albumArtUrlLarge = row.albumArtUrlLarge,
            hasContextMenu = row.hasContextMenu,
            parentPath = parentPath,
            disabled = row.disabled,
            info = gson.toJson(row.info)
        )
    }

    /**
     * type and contentFormat go back through valueOf, which throws IllegalArgumentException for a
     * name that is no longer in the enum. A null contentFormat stays null, and info stored as
     * "null" comes back null.
     */
    fun mapFromCached(row: CachedBrowseRow): BrowseRowEntity {
        return BrowseRowEntity(
            path = row.path,
            index = row.index,
            type = BrowseRowEntityType.valueOf(row.type),
            name = row.name,
            link = row.link,
            contentFormat = row.contentFormat?.let { MimeTypeEntity.valueOf(it) },
            streamInfo = row.streamInfo,
            duration = row.duration,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrlSmall = row.albumArtUrlSmall,
            albumArtUrlMedium = row.albumArtUrlMedium,
            albumArtUrlLarge = row.albumArtUrlLarge,
            hasContextMenu = row.hasContextMenu,
            disabled = row.disabled,
            info = gson.fromJson<List<RowInfoEntity>>(row.info, infoType)
        )
    }
}
