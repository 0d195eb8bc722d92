/*
 * Converts a remote episode into a browse row entity. The stream chosen from its streams supplies
 * the stream URL, type, display name and quality, and formInfo adds a fixed info list built from
 * duration, stream type, bitrate and description.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import de.talnedex.musicnavigator.remote.airable.mapper.StreamQualityMapper

internal data class Episode(
    override val id: Id,
    val title: String,
    val url: String?,
    val description: String?,
    val date: String?,
    val streams: List<Stream>,
    val images: List<Image>?,
    val duration: Int
) : Resource, AirableToRowMapper {

    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {

        // A null result leaves streamUrl, streamType, streamName and streamQuality null.
        val streamInfo = getStreamInfo(streams)

        // A missing url becomes an empty string and the Int duration is widened to Long;
        // StreamQualityMapper runs only when a stream was chosen.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url ?: "",
            streamUrl = streamInfo?.url,
            duration = duration.toLong(),
            info = streamInfo.formInfo(),
            albumArtUrls = images?.mapImages(minImageSize),
            streamType = streamInfo?.type,
            streamName = streamInfo?.streamQuality?.formStreamInfo(),
            streamQuality = streamInfo?.let { StreamQualityMapper.mapToQuality(streamInfo) }
        )

    }

    /**
     * Builds the display name from a comma-separated quality string by keeping the uppercased
     * first part and the last part, so "mp3, stereo, 128 kbps" gives "MP3, 128 kbps".
     */
    private fun String.formStreamInfo(): String {
        val quality = split(", ")
        val type = quality.first().uppercase()
        val bitrate = quality.last()
        return "$type, $bitrate"
    }

    /**
     * Always returns five entries in this order. When the receiver is null, the type and bitrate
     * values are null, while duration and description still come from the episode. The bitrate
     * keeps only the text after the last ", ", or the whole string if it has none.
     */
    private fun AirableToRowMapper.StreamInfo?.formInfo(): List<RowInfoEntity> =
        listOf(
            RowInfoEntity(
                key = RowInfoKeyEntity.DURATION,
                value = timeToString(duration.toLong())
            ),
            RowInfoEntity(
                key = RowInfoKeyEntity.STREAM_TYPE,
                value = this?.type?.name
            ),
            RowInfoEntity(
                key = RowInfoKeyEntity.BITRATE,
                value = this?.bitrate?.substringAfterLast(", ")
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
