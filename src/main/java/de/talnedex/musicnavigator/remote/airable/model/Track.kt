/*
 * Turns an airable track into one browse row for display. mapToRow first gets the track's stream
 * info through getStreamInfo. It then chooses which album and images the row shows and passes that
 * album on to mapActions, so the album redirect points at the album shown in the row.
 * formStreamInfo, formInfo and formTags then build the stream label, the info rows and the tags
 * from the same stream info.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper.StreamInfo
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import de.talnedex.musicnavigator.remote.airable.mapper.StreamQualityMapper

internal data class Track(
    override val id: Resource.Id,
    val title: String,
    val url: String,
    val actions: List<Action>?,
    val images: List<Image>?,
    val streams: List<Stream>?,
    val artist: Artist?,
    val album: Album?,
    val description: String?,
    val duration: Int,
    val isHiRes: Boolean,
    val isExplicit: Boolean
): Resource, AirableToRowMapper {

    override fun mapToRow(index: Int, minImageSize: Int, parentResource: Resource?): AirableBrowseRowEntity {
        // The result may be null; every stream-derived field below is then null, and the info rows
        // show null values.
        val streamInfo = getStreamInfo(streams)
        // Qobuz tracks listed inside an album take their album data from that parent
        val usedAlbum = if (id.serviceType == "qobuz" && parentResource is Album) {
            parentResource
        } else {
            album
        }
        // The track's own images win whenever the list is non-null, even if it is empty. The
        // album's images are used only when images is null.
        val usedImages = images ?: usedAlbum?.images

        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            detail1 = artist?.title,
            detail2 = usedAlbum?.title,
            albumArtUrls = usedImages?.mapImages(minImageSize),
            actions = mapActions(usedAlbum),
            streamUrl = streamInfo?.url,
            streamType = streamInfo?.type,
            streamName = streamInfo?.let { formStreamInfo(it) },
            streamQuality = streamInfo?.let {
                StreamQualityMapper.mapToQuality(it)
            },
            duration = duration.toLong(),
            info = formInfo(streamInfo),
            tags = formTags(streamInfo)
        )
    }

    private fun mapActions(usedAlbum: Album?): List<AirableActionEntity>? {
        // When actions is null, the result is null and no redirect actions are added, even if the
        // album or artist has a URL. The mapped actions are copied into a mutable list so the
        // album redirect and then the artist redirect can be appended after them.
        return actions?.map { ActionMapper.mapFromRemote(it) }?.toMutableList()?.apply {
            // The album redirect is added only when the chosen album has a non-empty URL. Its
            // redirectId comes from that album's own id.
            if (usedAlbum != null && usedAlbum.url.isNotEmpty()) {
                add(
                    AirableActionEntity(
                        id = AirableIdEntity(
                            sType = id.serviceType,
                            iType = "action",
                            id = "album"
                        ),
                        title = "REDIRECT_TO_ALBUM",
                        url = usedAlbum.url,
                        redirectId = IdMapper.mapFromRemote(usedAlbum.id)
                    )
                )
            }
            // Works like the album redirect above, but for the artist. It is skipped when there is
            // no artist or its URL is empty.
            if (artist != null && artist.url.isNotEmpty()) {
                add(
                    AirableActionEntity(
                        id = AirableIdEntity(
                            sType = id.serviceType,
                            iType = "action",
                            id = "artist"
                        ),
                        title = "REDIRECT_TO_ARTIST",
                        url = artist.url,
                        redirectId = IdMapper.mapFromRemote(artist.id)
                    )
                )
            }
        }
    }

    private fun formStreamInfo(streamInfo: StreamInfo): String {
        // A known sample rate selects the codec-and-bitrate label, so codecName "FLAC" with
        // bitrate 1411 gives "FLAC, 1411kb/s".
        return if (streamInfo.sampleRate != null) {
            "${streamInfo.codecName}, ${streamInfo.bitrate}kb/s"
        } else {
            // Uppercasing the text first makes this match regardless of letter case.
            if (streamInfo.streamQuality.uppercase().contains("FLAC HI-RES")) {
                // Drops the " Hi-Res" word and everything from the last comma on, so "FLAC Hi-Res,
                // 24 bit, 96 kHz" becomes "FLAC, 24 bit".
                streamInfo.streamQuality.replace(" Hi-Res", "", ignoreCase = true)
                    .substringBeforeLast(",")
            } else {
                // Any other quality text becomes the label unchanged.
                streamInfo.streamQuality
            }
        }
    }

    private fun formInfo(streamInfo: StreamInfo?): List<RowInfoEntity> {
        // The duration, stream type and bitrate rows are always present, in this order.
        return mutableListOf(
            RowInfoEntity(RowInfoKeyEntity.DURATION, timeToString(duration.toLong())),
            RowInfoEntity(RowInfoKeyEntity.STREAM_TYPE, streamInfo?.type?.name),
            RowInfoEntity(RowInfoKeyEntity.BITRATE, streamInfo?.bitrate)
        ).apply {
            // A description adds a SPACE separator row, then the text under the EMPTY key.
            if (description != null) {
                addAll(
                    listOf(
                        RowInfoEntity(RowInfoKeyEntity.SPACE),
                        RowInfoEntity(RowInfoKeyEntity.EMPTY, description)
                    )
                )
            }
        }
    }

    private fun formTags(streamInfo: StreamInfo?): List<AirableTagEntity> {
        // Tags are added in this order: explicit first, then preview, then the service quality
        // tag.
        return mutableListOf<AirableTagEntity>().apply {
            if (isExplicit) {
                this.add(AirableTagEntity.EXPLICIT)
            }
            // The safe call makes a null streamInfo fail this test, so no PREVIEW tag is added.
            if (streamInfo?.streamType == "preview") {
                this.add(AirableTagEntity.PREVIEW)
            }
            // Quality tags need stream info. Services other than tidal and qobuz get no quality
            // tag.
            if (streamInfo != null) {
                when (id.serviceType) {
                    "tidal" -> {
                        if (isHiRes) {
                            this.add(AirableTagEntity.MQA)
                        }
                    }

                    "qobuz" -> {
                        if (isHiRes) {
                            // This uses the same case-insensitive "FLAC HI-RES" test as
                            // formStreamInfo. A qobuz track therefore needs both isHiRes and that
                            // label text to get HI_RES.
                            val quality = streamInfo.streamQuality.uppercase()
                            if (quality.contains("FLAC HI-RES")) {
                                add(AirableTagEntity.HI_RES)
                            }
                        }
                    }
                }
            }
        }
    }
}
