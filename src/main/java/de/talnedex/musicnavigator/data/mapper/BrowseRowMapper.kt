/*
 * Copies browse rows and their info entries between the data entities and the domain model, using
 * mirrored pairs of functions, so a row mapped one way and back keeps its values. Each enum (row
 * type, mime type, row info key, Airable tag) crosses by constant name through valueOf, so an
 * unknown name throws rather than falling back. Nullable parts stay null, because content format,
 * stream quality and info are converted only when present, while tags are always mapped as a list.
 * BrowseListMapper reuses the two info functions for the info of whole lists.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.StreamQualityEntity
import de.talnedex.musicnavigator.domain.model.AirableTag
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.MimeType
import de.talnedex.musicnavigator.domain.model.RowInfo
import de.talnedex.musicnavigator.domain.model.RowInfoKey
import de.talnedex.musicnavigator.domain.model.StreamQuality

/**
 * Converts browse rows both ways, field by field; the enums map by name.
 */
object BrowseRowMapper {
    /**
     * Path and index pass through unchanged, so the domain row still addresses the same item. An
     * entity without info keeps null here rather than getting an empty list.
     */
    fun mapFromEntity(entity: BrowseRowEntity) = BrowseRow(
        path = entity.path,
        index = entity.index,
        type = BrowseRowType.valueOf(entity.type.name),
        name = entity.name,
        link = entity.link,
        contentFormat = entity.contentFormat?.let { MimeType.valueOf(it.name) },
        streamInfo = entity.streamInfo,
        streamQuality = entity.streamQuality?.let { mapStreamQualityFromEntity(it) },
        duration = entity.duration,
        detail1 = entity.detail1,
        detail2 = entity.detail2,
        albumArtUrlSmall = entity.albumArtUrlSmall,
        albumArtUrlMedium = entity.albumArtUrlMedium,
        albumArtUrlLarge = entity.albumArtUrlLarge,
        albumArtUrlExtra = entity.albumArtUrlExtra,
        hasContextMenu = entity.hasContextMenu,
        disabled = entity.disabled,
        info = entity.info?.map { mapRowInfoFromEntity(it) },
        tags = entity.tags.map { AirableTag.valueOf(it.name) },
        singleViewBrowse = entity.singleViewBrowse
    )

    /**
     * Mirror of mapFromEntity. A field added to one side must be added here too, or a round trip
     * through both functions drops it.
     */
    fun mapToEntity(row: BrowseRow) = BrowseRowEntity(
        path = row.path,
        index = row.index,
        type = BrowseRowEntityType.valueOf(row.type.name),
        name = row.name,
        link = row.link,
        contentFormat = row.contentFormat?.let { MimeTypeEntity.valueOf(it.name) },
        streamInfo = row.streamInfo,
        streamQuality = row.streamQuality?.let { mapStreamQualityToEntity(it) },
        duration = row.duration,
        detail1 = row.detail1,
        detail2 = row.detail2,
        albumArtUrlSmall = row.albumArtUrlSmall,
        albumArtUrlMedium = row.albumArtUrlMedium,
        albumArtUrlLarge = row.albumArtUrlLarge,
        albumArtUrlExtra = row.albumArtUrlExtra,
        hasContextMenu = row.hasContextMenu,
        disabled = row.disabled,
        info = row.info?.map { mapRowInfoToEntity(it) },
        tags = row.tags.map { AirableTagEntity.valueOf(it.name) },
        singleViewBrowse = row.singleViewBrowse
    )

    /**
     * Public because BrowseListMapper maps list info with it. The key crosses by name and the
     * value is copied unchanged.
     */
    fun mapRowInfoFromEntity(info: RowInfoEntity) = RowInfo(RowInfoKey.valueOf(info.key.name), info.value)

    fun mapRowInfoToEntity(info: RowInfo) = RowInfoEntity(RowInfoKeyEntity.valueOf(info.key.name), info.value)

    /**
     * The name here is a plain field of the quality, not an enum constant, so it is copied
     * verbatim instead of going through valueOf.
     */
    private fun mapStreamQualityFromEntity(quality: StreamQualityEntity) = StreamQuality(
        name = quality.name,
        bitrate = quality.bitrate,
        sampleRate = quality.sampleRate,
        bitDepth = quality.bitDepth
    )

    /**
     * Mirror of mapStreamQualityFromEntity, so a quality survives a round trip with all four
     * fields intact.
     */
    private fun mapStreamQualityToEntity(quality: StreamQuality) = StreamQualityEntity(
        name = quality.name,
        bitrate = quality.bitrate,
        sampleRate = quality.sampleRate,
        bitDepth = quality.bitDepth
    )
}
