package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import de.talnedex.musicnavigator.remote.airable.mapper.StreamQualityMapper

data class Episode(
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

        // A null result leaves streamUrl, type, quality and streamQuality null while the row is
        // still marked playable.
        val streamInfo = streams.getStreamInfo()

        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            itemPosition = index,
            title = title,
            url = url ?: "",
            streamUrl = streamInfo?.url,
            duration = duration.toLong(),
            info = streamInfo.formInfo(),
            images = images?.mapImages(minImageSize),
            type = streamInfo?.type,
            quality = streamInfo?.streamQuality?.formStreamInfo(),
            streamQuality = streamInfo?.let { StreamQualityMapper.mapToQuality(streamInfo) },
            isPlayable = true
        )

    }

    /**
     * Takes the first and last parts of ", " separated text, so "mp3, 44.1 kHz, 128 kbps" becomes
     * "MP3, 128 kbps". Text without ", " yields its uppercased self and itself, as in "AAC, AAC".
     */
    private fun String.formStreamInfo(): String {
        val quality = split(", ")
        val type = quality.first().uppercase()
        val bitrate = quality.last()
        return "$type, $bitrate"
    }

    /**
     * The list always has five entries in a fixed order, and entries whose info is null are still
     * kept. The duration and description come from the episode, not the stream, so they are filled
     * even when no stream info exists.
     */
    private fun AirableToRowMapper.StreamInfo?.formInfo(): List<RowInfoEntity> =
        listOf(
            RowInfoEntity(
                type = RowInfoKeyEntity.DURATION,
                info = duration.toLong().timeToString()
            ),
            RowInfoEntity(
                type = RowInfoKeyEntity.STREAM_TYPE,
                info = this?.type?.name
            ),
            RowInfoEntity(
                type = RowInfoKeyEntity.BITRATE,
                info = this?.bitrate?.substringAfterLast(", ")
            ),
            RowInfoEntity(
                type = RowInfoKeyEntity.SPACE,
            ),
            RowInfoEntity(
                type = RowInfoKeyEntity.EMPTY,
                info = description
            )
        )

}
