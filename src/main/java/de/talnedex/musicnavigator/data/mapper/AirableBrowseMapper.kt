package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity

/**
 * Converts Airable resources into browse entities and back from their paths.
 *
 * An id is written as "service/type/id", e.g. ["airable", "radio", "1234"] as "airable/radio/1234",
 * so a search form's query field ends in "/q". A list has the path "airable:<list id>", a row the
 * path "airable:<list id>/<row id>", and every other resource (actions, form fields, buttons) the
 * path "airable:<id>".
 */
object AirableBrowseMapper {
    private const val PREFIX = "${AirableBrowseSource.PATH_PREFIX}:"
    private const val SEPARATOR = "/"
    /**
     * Every id has exactly three parts, so a row path, list id then row id, has at least six.
     */
    private const val ID_PARTS = 3

    /**
     * The path segment of each service below the Airable root url, and the service part of its
     * ids.
     */
    private val SERVICES = mapOf(
        MediaTypeEntity.INTERNET_RADIO to ("radios" to "airable"),
        MediaTypeEntity.PODCASTS to ("podcasts" to "airable"),
        MediaTypeEntity.TIDAL to ("tidal" to "tidal"),
        MediaTypeEntity.QOBUZ to ("qobuz" to "qobuz"),
        MediaTypeEntity.DEEZER to ("deezer" to "deezer"),
        MediaTypeEntity.HIGHRESAUDIO to ("highresaudio" to "highresaudio")
    )

    /**
     * E.g. the id (airable, radio, 1234) gives the prefix followed by "airable/radio/1234".
     */
    fun mapIdToPath(id: AirableIdEntity) = PREFIX + serialise(id)

    /**
     * A redirect target is browsed like a root: it is its own list.
     */
    fun mapIdToPathRedirect(id: AirableIdEntity) = PREFIX + serialise(id) + SEPARATOR + serialise(id)

    /**
     * The prefix is not checked: a path without it is read as a bare id.
     */
    fun mapPathToId(path: String) = deserialise(path.removePrefix(PREFIX))

    /**
     * Throws IllegalArgumentException for a path that names no row.
     */
    fun mapPathToListId(path: String) = deserialise(rowPathParts(path).first)

    /**
     * Throws IllegalArgumentException for a path that names no row.
     */
    fun mapPathToRowId(path: String) = deserialise(rowPathParts(path).second)

    /**
     * Types not listed, such as "directory", become plain containers.
     */
    fun mapIdToRowType(id: AirableIdEntity) = when (id.iType) {
        "album" -> BrowseRowEntityType.ALBUM_CONTAINER
        "artist" -> BrowseRowEntityType.ARTIST_CONTAINER
        "genre" -> BrowseRowEntityType.GENRE
        // a radio plays from the queue like a track (PreloadQueue queues tracks only); the senders
        // tell it by its missing stream info
        "track", "episode", "radio" -> BrowseRowEntityType.TRACK
        "program" -> BrowseRowEntityType.FLOW
        "sorting" -> BrowseRowEntityType.SORTING
        else -> BrowseRowEntityType.CONTAINER
    }

    /**
     * The root of a service is the "<root url>/<service>" directory, titled with the source's
     * name.
     */
    fun mapSourceToRootBrowseRow(rootUrl: String, source: PlaySourceEntity): AirableBrowseRowEntity {
        // Throws IllegalArgumentException for a source whose media type has no Airable service.
        val (segment, service) = service(source)
        // The segment doubles as the id, e.g. INTERNET_RADIO gives (airable, directory, radios) at
        // "<root url>/radios".
        return AirableBrowseRowEntity(
            id = AirableIdEntity(service, "directory", segment),
            index = 0,
            name = source.name,
            url = serviceUrl(rootUrl, segment)
        )
    }

    /**
     * The search form of a service is found at "<root url>/<service>/search".
     */
    fun mapSourceToSearchPath(rootUrl: String, source: PlaySourceEntity) =
        serviceUrl(rootUrl, service(source).first) + "/search"

    /**
     * The size is the size of the whole collection, of which the list holds the first page. The
     * images are ordered from small to large.
     */
    fun mapToBrowseList(list: AirableBrowseListEntity) = BrowseListEntity(
        path = mapIdToPath(list.id),
        name = list.title,
        size = list.collection?.size ?: list.entries.size,
        detail = list.detail,
        albumArtUrlSmall = list.albumArtUrls?.firstOrNull(),
        albumArtUrlMedium = list.albumArtUrls?.getOrNull(list.albumArtUrls.size / 2),
        albumArtUrlLarge = list.albumArtUrls?.lastOrNull(),
        hasContextMenu = list.hasActions,
        info = list.info,
        tags = list.tags
    )

    /**
     * A radio is played from its own resource, which names the stream: its link is the radio's
     * url, and it has neither a content format nor stream info. Every other playable row links
     * to its stream.
     */
    fun mapToBrowseRow(listId: AirableIdEntity, row: AirableBrowseRowEntity): BrowseRowEntity {
        // The medium art is the middle url: index 1 of 3 urls, index 2 of 4. With no urls, all
        // three sizes stay null.
        val type = mapIdToRowType(row.id)
        val isRadio = row.id.iType == "radio"
        // Tracks always get a context menu, even when Airable lists no actions for them.
        return BrowseRowEntity(
            path = PREFIX + serialise(listId) + SEPARATOR + serialise(row.id),
            index = row.index,
            type = type,
            name = row.name,
            link = if (isRadio) row.url else row.streamUrl,
            contentFormat = if (isRadio) null else row.streamType,
            streamInfo = if (isRadio) null else row.streamName,
            streamQuality = row.streamQuality,
            duration = row.duration,
            detail1 = row.detail1,
            detail2 = row.detail2,
            albumArtUrlSmall = row.albumArtUrls?.firstOrNull(),
            albumArtUrlMedium = row.albumArtUrls?.getOrNull(row.albumArtUrls.size / 2),
            albumArtUrlLarge = row.albumArtUrls?.lastOrNull(),
            hasContextMenu = row.hasActions || type == BrowseRowEntityType.TRACK,
            info = row.info,
            tags = row.tags
        )
    }

    private fun service(source: PlaySourceEntity) = SERVICES[source.mediaType]
        ?: throw IllegalArgumentException("No Airable service for ${source.mediaType}")

    /**
     * Trailing slashes are trimmed, so "root/" and "root" both give "root/radios".
     */
    private fun serviceUrl(rootUrl: String, segment: String) = rootUrl.trimEnd('/') + "/" + segment

    private fun rowPathParts(path: String): Pair<String, String> {
        // The first three parts form the list id and all the rest the row id, so only the row id's
        // last part may contain "/".
        val parts = path.removePrefix(PREFIX).split(SEPARATOR)
        // E.g. "a/b/c/d/e/f" gives "a/b/c" and "d/e/f". Fewer than six parts throws
        // IllegalArgumentException.
        require(parts.size >= 2 * ID_PARTS) { "No Airable row path: $path" }
        return parts.take(ID_PARTS).joinToString(SEPARATOR) to parts.drop(ID_PARTS).joinToString(SEPARATOR)
    }

    /**
     * The parts are joined without escaping. Only the last part may contain "/" and still read
     * back unchanged.
     */
    private fun serialise(id: AirableIdEntity) = listOf(id.sType, id.iType, id.id).joinToString(SEPARATOR)

    private fun deserialise(value: String): AirableIdEntity {
        // The limit keeps any further "/" in the last part, e.g. "a/b/c/d" gives the id "c/d".
        val parts = value.split(SEPARATOR, limit = ID_PARTS)
        // Fewer than three parts, e.g. "a/b", throw IllegalArgumentException.
        require(parts.size == ID_PARTS) { "No Airable id: $value" }
        return AirableIdEntity(parts[0], parts[1], parts[2])
    }
}
