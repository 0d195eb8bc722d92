/*
 * Describes a radio station resource from the Airable API and turns it into a browse row. mapToRow
 * picks a play stream from the station's streams and takes the row details from the place and
 * language titles. It falls back to the station url when no stream is picked, and formInfo
 * supplies the info lines shown with the row.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import de.talnedex.musicnavigator.remote.airable.mapper.StreamQualityMapper

internal data class Radio(
    override val id: Id,
    val title: String,
    val url: String,
    val slogan: String?,
    val description: String?,
    val images: List<Image>?,
    val actions: List<Action>?,
    val place: Place?,
    val language: Language?,
    val onair: OnAir?,
    val genres: List<Genre>?,
    val streams: List<Stream>?,
    val feed: Feed?,
    val content: Content?
) : Resource, AirableToRowMapper {
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {
        // getStreamInfo receives the nullable stream list, and its result may be null.
        val playStream = getStreamInfo(streams)

        // With no picked stream, streamUrl uses the station url while type, name and quality stay
        // null; missing images or actions also pass through as null.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            detail1 = place?.title,
            detail2 = language?.title,
            albumArtUrls = images?.mapImages(minImageSize),
            actions = actions?.map(ActionMapper::mapFromRemote),
            streamUrl = playStream?.url ?: url,
            streamType = playStream?.type,
            streamName = playStream?.streamQuality,
            streamQuality = playStream?.let { StreamQualityMapper.mapToQuality(it) },
            info = formInfo()
        )
    }

    private fun formInfo(): List<RowInfoEntity>? {
        // There are always three entries in fixed order (slogan, a spacer, description), even when
        // slogan or description is null, so the list returned is never null here.
        return listOf(
            RowInfoEntity(
                key = RowInfoKeyEntity.EMPTY,
                value = slogan
            ),
            RowInfoEntity(
                key = RowInfoKeyEntity.SPACE,
            ),
            RowInfoEntity(
                key = RowInfoKeyEntity.EMPTY,
                value = description
            )
        )
    }
}
