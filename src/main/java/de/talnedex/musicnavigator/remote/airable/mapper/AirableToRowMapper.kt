package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableCollectionEntity
import de.talnedex.musicnavigator.data.model.airable.AirablePaginationEntity
import de.talnedex.musicnavigator.remote.airable.model.Collection
import de.talnedex.musicnavigator.remote.airable.model.Content
import de.talnedex.musicnavigator.remote.airable.model.Image
import de.talnedex.musicnavigator.remote.airable.model.Pages
import de.talnedex.musicnavigator.remote.airable.model.Resource
import de.talnedex.musicnavigator.remote.airable.model.Stream
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A resource that shows as one row of a browse list, with the conversions its model classes share.
 */
internal interface AirableToRowMapper {

    /**
     * parentResource is the resource whose content lists this one, null for a resource fetched
     * alone.
     */
    fun mapToRow(index: Int, minImageSize: Int, parentResource: Resource?): AirableBrowseRowEntity

    /**
     * The stream a row plays: streamQuality is the service's text for it (e.g. "mp3, 44.1 kHz,
     * 128 kbps"), the codec values are as the service gives them.
     */
    data class StreamInfo(
        val url: String,
        val type: MimeTypeEntity?,
        val streamType: String?,
        val streamQuality: String,
        val codecName: String,
        val bitrate: String?,
        val sampleRate: String?,
        val bitDepth: String?
    )

    /**
     * Numbers the rows from the collection's offset on, so that the page starting at offset 40
     * has rows 40, 41, ...
     */
    fun mapEntries(content: Content, minImageSize: Int): List<AirableBrowseRowEntity> {
        /**
         * A content without collection data starts numbering at 0.
         */
        val startIndex = content.collection?.offset ?: 0
        /**
         * Each row's parent is this resource when the implementing class is a Resource, otherwise
         * null.
         */
        return content.entries.mapIndexed { index, entry ->
            BrowseRowMapper.mapFromRemote(entry, startIndex + index, minImageSize, this as? Resource)
        }
    }

    /**
     * The image urls, smallest first, of the images at least minImageSize wide and high; when none
     * is that large, the largest image alone.
     */
    fun List<Image>.mapImages(minImageSize: Int): List<String> {
        // Widths 100, 300 and 600 with minImageSize 250 give the 300 and 600 urls, when their
        // heights also reach 250. With minImageSize 800 only the 600 url is left, and an empty
        // list gives no url.
        val sorted = sortedBy { it.width }
        val fitting = sorted.filter { it.width >= minImageSize && it.height >= minImageSize }
        return fitting.ifEmpty { listOfNotNull(sorted.lastOrNull()) }.map { it.url }
    }

    fun Collection.mapCollection(): AirableCollectionEntity = AirableCollectionEntity(size, limit, offset)

    fun Pages.mapPagination(): AirablePaginationEntity = AirablePaginationEntity(url, values)

    /**
     * The stream of the highest bitrate (the first of equals), or null when there is none.
     */
    fun getStreamInfo(streams: List<Stream>?): StreamInfo? {
        // A stream without codec or bitrate counts as bitrate 0. A null or empty list gives null.
        val stream = streams?.maxByOrNull { it.codec?.bitrate ?: 0 } ?: return null
        val codec = stream.codec
        // type is null when there is no codec, and UNKNOWN when getMimeType rejects the codec
        // name.
        return StreamInfo(
            url = stream.url,
            type = codec?.let { runCatching { MimeTypeEntity.getMimeType(it.name) }.getOrDefault(MimeTypeEntity.UNKNOWN) },
            streamType = stream.type,
            streamQuality = stream.title,
            codecName = codec?.name ?: "",
            bitrate = codec?.bitrate?.toString(),
            sampleRate = codec?.sampleRate?.toString(),
            bitDepth = codec?.bitDepth?.toString()
        )
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from an hour on: 125 gives "02:05", 3725 "01:02:05".
     */
    fun timeToString(seconds: Long): String {
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60
        // Hours are not wrapped at a day, so 90000 seconds gives "25:00:00".
        return if (hours == 0L) String.format("%02d:%02d", minutes, seconds % 60)
        else String.format("%02d:%02d:%02d", hours, minutes, seconds % 60)
    }

    /**
     * A time in seconds since 1970 as a date in the device's language.
     */
    fun toDateTimeString(seconds: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(TimeUnit.SECONDS.toMillis(seconds)))
}
