/*
 * Other mappers build on this one: BrowseChunkMapper and ContextMenuMapper use the row conversion,
 * BrowseListMapper the info conversion and PlayMetadataViewMapper the stream-quality conversion.
 * Each public method is a field copy plus enum lookups, and the row-level methods rely on the
 * small helpers at the bottom for info entries and stream quality.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.AirableTag
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.MimeType
import de.talnedex.musicnavigator.domain.model.RowInfo
import de.talnedex.musicnavigator.domain.model.RowInfoKey
import de.talnedex.musicnavigator.domain.model.StreamQuality
import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.BrowseRowViewType
import de.talnedex.musicnavigator.presentation.model.MimeTypeView
import de.talnedex.musicnavigator.presentation.model.RowInfoKeyView
import de.talnedex.musicnavigator.presentation.model.RowInfoView
import de.talnedex.musicnavigator.presentation.model.StreamQualityView

/**
 * Converts browse rows between the domain and the view. Enums map by constant name; a row that
 * comes from the domain is never a placeholder.
 */
object BrowseRowMapper {

    /**
     * Nullable parts (content format, stream quality, info) stay null when absent, while tags must
     * be present. Type, content format, info keys and tags are matched by constant name. Any name
     * without a view counterpart makes valueOf throw IllegalArgumentException, which fails the
     * whole row and, through the callers' map calls, the whole chunk or list.
     */
    fun mapToView(row: BrowseRow): BrowseRowView {
        return BrowseRowView(
            path = row.path,
            index = row.index,
            type = BrowseRowViewType.valueOf(row.type.name),
            name = row.name,
            link = row.link,
            contentFormat = row.contentFormat?.let { MimeTypeView.valueOf(it.name) },
            streamInfo = row.streamInfo,
            streamQuality = row.streamQuality?.let { mapStreamQualityToView(it) },
            duration = row.duration,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrlSmall = row.albumArtUrlSmall,
            albumArtUrlMedium = row.albumArtUrlMedium,
            albumArtUrlLarge = row.albumArtUrlLarge,
            albumArtUrlExtra = row.albumArtUrlExtra,
            hasContextMenu = row.hasContextMenu,
            isPlaceholder = false,
            disabled = row.disabled,
            info = row.info?.map { mapRowInfoToView(it) },
            tags = row.tags.map { AirableTagView.valueOf(it.name) },
            singleViewBrowse = row.singleViewBrowse
        )
    }

    /**
     * The placeholder flag exists on the view only and is dropped.
     */
    fun mapFromView(row: BrowseRowView): BrowseRow {
        // Nothing here filters placeholders, so a placeholder view row comes back as an ordinary
        // domain row that cannot be told apart from one the domain produced.
        return BrowseRow(
            path = row.path,
            index = row.index,
            type = BrowseRowType.valueOf(row.type.name),
            name = row.name,
            link = row.link,
            contentFormat = row.contentFormat?.let { MimeType.valueOf(it.name) },
            streamInfo = row.streamInfo,
            streamQuality = row.streamQuality?.let { mapStreamQualityFromView(it) },
            duration = row.duration,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrlSmall = row.albumArtUrlSmall,
            albumArtUrlMedium = row.albumArtUrlMedium,
            albumArtUrlLarge = row.albumArtUrlLarge,
            albumArtUrlExtra = row.albumArtUrlExtra,
            hasContextMenu = row.hasContextMenu,
            disabled = row.disabled,
            info = row.info?.map { mapRowInfoFromView(it) },
            tags = row.tags.map { AirableTag.valueOf(it.name) },
            singleViewBrowse = row.singleViewBrowse
        )
    }

    /**
     * Only the key is converted, by name; the value passes through as it is.
     */
    fun mapRowInfoToView(info: RowInfo): RowInfoView =
        RowInfoView(RowInfoKeyView.valueOf(info.key.name), info.value)

    fun mapRowInfoFromView(info: RowInfoView): RowInfo =
        RowInfo(RowInfoKey.valueOf(info.key.name), info.value)

    /**
     * Copies all four quality fields without unit conversion, so a bitrate or sample rate keeps
     * whatever unit the domain used.
     */
    fun mapStreamQualityToView(quality: StreamQuality): StreamQualityView =
        StreamQualityView(
            name = quality.name,
            bitrate = quality.bitrate,
            sampleRate = quality.sampleRate,
            bitDepth = quality.bitDepth
        )

    /**
     * Exact reverse of mapStreamQualityToView; a quality mapped there and back keeps all four
     * values.
     */
    fun mapStreamQualityFromView(quality: StreamQualityView): StreamQuality =
        StreamQuality(
            name = quality.name,
            bitrate = quality.bitrate,
            sampleRate = quality.sampleRate,
            bitDepth = quality.bitDepth
        )
}
