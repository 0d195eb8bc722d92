/*
 * Converts vTuner browse rows to cached rows and back. mapToCached records the url of the list the
 * row was read from alongside the row, and mapFromCached leaves that url out of the entity. Row
 * info goes through Gson with a List<RowInfoEntity> type token.
 */
package de.talnedex.musicnavigator.cache.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnedex.musicnavigator.cache.model.CachedVTunerRow
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType

/**
 * Enums are stored by name and the row info as a JSON array.
 */
object VTunerCacheMapper {

    private val gson = Gson()
    /**
     * With this token, fromJson builds RowInfoEntity objects rather than generic maps.
     */
    private val infoType = object : TypeToken<List<RowInfoEntity>>() {}.type

    /**
     * A null mimeType or info stays null. The type is always present and is stored by its name.
     */
    fun mapToCached(row: VTunerBrowseRowEntity, parentUrl: String): CachedVTunerRow {
        return CachedVTunerRow(
            index = row.index,
            type = row.type.name,
            name = row.name,
            url = row.url,
            urlBackup = row.urlBackup,
            logo = row.logo,
            mimeType = row.mimeType?.name,
            bandWidth = row.bandWidth,
            bookmark = row.bookmark,
            info = row.info?.let { gson.toJson(it) },
            parentUrl = parentUrl
        )
    }

    /**
     * valueOf throws IllegalArgumentException when a stored type or mime type name no longer
     * matches an enum constant.
     */
    fun mapFromCached(row: CachedVTunerRow): VTunerBrowseRowEntity {
        return VTunerBrowseRowEntity(
            index = row.index,
            type = VTunerBrowseRowEntityType.valueOf(row.type),
            name = row.name,
            url = row.url,
            urlBackup = row.urlBackup,
            logo = row.logo,
            mimeType = row.mimeType?.let { MimeTypeEntity.valueOf(it) },
            bandWidth = row.bandWidth,
            bookmark = row.bookmark,
            info = row.info?.let { gson.fromJson<List<RowInfoEntity>>(it, infoType) }
        )
    }
}
