/*
 * Replaces the Airable content API (https://airable.io/), the outside server behind the app's
 * internet radio and music services (remote/airable, data/browse/airable). It answers on 127.0.0.1
 * from AirableCatalogue: a token for a signed auth url, then, for that token, directories, stations
 * with their streams, albums with their tracks, artists, search forms and their results, page by
 * page, and the redirects to the streams.
 */
package de.talnedex.musicnavigator.stubs.servers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.talnedex.musicnavigator.stubs.servers.AirableCatalogue.Album
import de.talnedex.musicnavigator.stubs.servers.AirableCatalogue.Artist
import de.talnedex.musicnavigator.stubs.servers.AirableCatalogue.Station
import de.talnedex.musicnavigator.stubs.servers.AirableCatalogue.Track
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * The root url, which the player hands to the app, is baseUrl. The player signs the auth url
 * "<root url>authentication?device=<id>&locale=<locale>&salt=<salt>&signature=<sign(id + locale +
 * salt + secret)>" and makes the password of each request, sign(token + secret + time), with the
 * secret it shares with this server; time is the token's time plus the seconds since the token.
 *
 * Every reply is a JSON resource whose id [service, type, id] tells its kind. A refusal is an error
 * resource ["airable", "error", reason] sent with status 200, as the app reads it from the body
 * (reason "authorization": the token is unknown or expired, or the password is wrong).
 *
 * Paths below the root: radios (its index), radios/genres, radios/genres/<genre>, radios/countries,
 * radios/countries/<iso>, radios/languages, radios/languages/<iso>, radios/<station>,
 * radios/<station>/streams/<bitrate>, radios/search, radios/search/results?q=; for each music
 * service (tidal, qobuz, deezer, highresaudio) <service> (its index), <service>/albums,
 * <service>/albums/<album>, <service>/artists, <service>/artists/<artist>, <service>/tracks/<track>,
 * <service>/tracks/<track>/stream, <service>/search, <service>/search/results?q=&t=. A list is sent
 * pageSize entries at a time; "?page=n" asks for its page n.
 */
class AirableServer(
    port: Int = 0,
    private val secret: String = DEVICE_SECRET,
    private val pageSize: Int = PAGE_SIZE
) : LoopbackHttpServer(port) {

    companion object {
        /** The secret that the player stand-in shares with this server. */
        const val DEVICE_SECRET = "stand-in-player-secret"
        const val PAGE_SIZE = 4
        /** Seconds a token is good for. */
        const val TOKEN_LIFETIME = 3600L
        /** Seconds by which the time of a password may differ from the server's clock. */
        const val PASSWORD_TIME_WINDOW = 300L
        const val RADIO_SERVICE = "radios"
        val MUSIC_SERVICES = listOf("tidal", "qobuz", "deezer", "highresaudio")

        private const val AIRABLE = "airable"
        private const val PAGE_VALUE = ":value:"
        private val MUSIC_FILTERS = linkedMapOf("albums" to "Albums", "artists" to "Artists", "tracks" to "Tracks")

        /** MD5 in 32 lower-case hex digits, as the auth url's signature and the passwords are made. */
        fun sign(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private class Refusal(val reason: String, message: String) : RuntimeException(message)

    /** The time each token was given out at. */
    private val tokens = ConcurrentHashMap<String, Long>()
    private val random = SecureRandom()
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    override fun answer(request: Request): Reply {
        val resource = try {
            if (request.path == "/authentication") {
                authenticate(request.query)
            } else {
                authorize(request.authorization)
                val path = request.path.trim('/').split('/')
                resource(path.first(), path.drop(1), request.query)
                    ?: throw Refusal("notfound", "Nothing at ${request.path}")
            }
        } catch (refusal: Refusal) {
            mapOf("id" to id(AIRABLE, "error", refusal.reason), "message" to refusal.message)
        }
        return Reply(200, "application/json; charset=utf-8", gson.toJson(resource))
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun authenticate(query: Map<String, String>): Map<String, Any?> {
        val device = query["device"].orEmpty()
        val locale = query["locale"].orEmpty()
        val salt = query["salt"].orEmpty()
        if (device.isEmpty() || locale.isEmpty() || salt.isEmpty() || query["signature"] != sign(device + locale + salt + secret)) {
            throw Refusal("authentication", "The player could not be authenticated")
        }
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val time = now()
        tokens[token] = time
        return mapOf("id" to id(AIRABLE, "token", device), "token" to token, "time" to time)
    }

    private fun authorize(authorization: String?) {
        val credentials = authorization?.takeIf { it.startsWith("Basic ") }?.let {
            runCatching { String(Base64.getDecoder().decode(it.removePrefix("Basic ")), Charsets.ISO_8859_1) }.getOrNull()
        } ?: throw Refusal("authorization", "No token given")
        val token = credentials.substringBefore(":")
        val password = credentials.substringAfter(":", "")
        val time = tokens[token] ?: throw Refusal("authorization", "Unknown token")
        val now = now()
        if (now - time > TOKEN_LIFETIME) {
            tokens.remove(token)
            throw Refusal("authorization", "The token has expired")
        }
        if ((now - PASSWORD_TIME_WINDOW..now + PASSWORD_TIME_WINDOW).none { sign(token + secret + it) == password }) {
            throw Refusal("authorization", "Wrong password for the token")
        }
    }

    private fun resource(service: String, path: List<String>, query: Map<String, String>): Map<String, Any?>? = when (service) {
        RADIO_SERVICE -> radios(path, query)
        in MUSIC_SERVICES -> music(service, path, query)
        else -> null
    }

    private fun radios(path: List<String>, query: Map<String, String>): Map<String, Any?>? {
        val url = url(RADIO_SERVICE)
        val catalogue = AirableCatalogue
        val station = catalogue.stations.find { it.id == path.firstOrNull() }
        return when (path.size) {
            0 -> listing(id(AIRABLE, "listing", "index"), "Internet radio", url, query, listOf(
                directory(AIRABLE, "genres", "Genres", "$url/genres"),
                directory(AIRABLE, "countries", "Countries", "$url/countries"),
                directory(AIRABLE, "languages", "Languages", "$url/languages"),
                directory(AIRABLE, "search", "Search", "$url/search")
            ))
            1 -> when (path[0]) {
                "genres" -> listing(id(AIRABLE, "listing", "genres"), "Genres", "$url/genres", query,
                    catalogue.genres.keys.map { genre(it) })
                "countries" -> listing(id(AIRABLE, "listing", "countries"), "Countries", "$url/countries", query,
                    catalogue.countries.keys.map { place(it) })
                "languages" -> listing(id(AIRABLE, "listing", "languages"), "Languages", "$url/languages", query,
                    catalogue.languages.keys.map { language(it) })
                "search" -> searchForm(AIRABLE, url, null)
                else -> station?.let { radio(it) }
            }
            2 -> when (path[0]) {
                "genres" -> path[1].takeIf { it in catalogue.genres }?.let { genreId ->
                    genre(genreId) + ("content" to content(catalogue.stations.filter { genreId in it.genres }.map { radio(it) },
                        "$url/genres/$genreId", query))
                }
                "countries" -> catalogue.countries[path[1]]?.let { title ->
                    listing(id(AIRABLE, "listing", "countries.${path[1]}"), title, "$url/countries/${path[1]}", query,
                        catalogue.stations.filter { it.country == path[1] }.map { radio(it) })
                }
                "languages" -> catalogue.languages[path[1]]?.let { title ->
                    listing(id(AIRABLE, "listing", "languages.${path[1]}"), title, "$url/languages/${path[1]}", query,
                        catalogue.stations.filter { it.language == path[1] }.map { radio(it) })
                }
                "search" -> if (path[1] == "results") radioSearch(url, query) else null
                else -> null
            }
            3 -> station?.streams?.find { path[1] == "streams" && it.bitrate.toString() == path[2] }?.let { stream ->
                mapOf("id" to id(AIRABLE, "redirect", "${station.id}-${stream.bitrate}"), "url" to stream.location)
            }
            else -> null
        }
    }

    private fun radioSearch(url: String, query: Map<String, String>): Map<String, Any?> {
        val term = searchTerm(query)
        val catalogue = AirableCatalogue
        val found = catalogue.stations.filter { station ->
            (listOf(station.title, station.slogan, catalogue.countries.getValue(station.country)) +
                    station.genres.map { catalogue.genres.getValue(it) }).any { it.contains(term, ignoreCase = true) }
        }
        return listing(id(AIRABLE, "listing", "search"), "Search: $term", "$url/search/results?q=${encode(term)}", query,
            found.map { radio(it) })
    }

    private fun music(service: String, path: List<String>, query: Map<String, String>): Map<String, Any?>? {
        val url = url(service)
        val catalogue = AirableCatalogue
        // Every music service answers from the same AirableCatalogue, so tidal, qobuz, deezer and
        // highresaudio list the same albums, artists and tracks under the same ids and differ only
        // in the service part of each id and url, whereas the real services each have a catalogue
        // of their own.
        return when (path.size) {
            0 -> listing(id(service, "listing", "index"), "Music", url, query, listOf(
                directory(service, "albums", "Albums", "$url/albums"),
                directory(service, "artists", "Artists", "$url/artists"),
                directory(service, "search", "Search", "$url/search")
            ))
            1 -> when (path[0]) {
                "albums" -> listing(id(service, "listing", "albums"), "Albums", "$url/albums", query,
                    catalogue.albums.map { album(service, it) })
                "artists" -> listing(id(service, "listing", "artists"), "Artists", "$url/artists", query,
                    catalogue.artists.map { artist(service, it) })
                "search" -> searchForm(service, url, MUSIC_FILTERS)
                else -> null
            }
            2 -> when (path[0]) {
                "albums" -> catalogue.albums.find { it.id == path[1] }?.let { found ->
                    album(service, found) + ("content" to content(found.tracks.map { track(service, it) },
                        "$url/albums/${found.id}", query))
                }
                "artists" -> catalogue.artists.find { it.id == path[1] }?.let { found ->
                    artist(service, found) + ("content" to content(
                        catalogue.albums.filter { it.artist == found }.map { album(service, it) },
                        "$url/artists/${found.id}", query))
                }
                "tracks" -> catalogue.tracks.find { it.id == path[1] }?.let { track(service, it) }
                "search" -> if (path[1] == "results") musicSearch(service, url, query) else null
                else -> null
            }
            3 -> catalogue.tracks.find { path[0] == "tracks" && it.id == path[1] && path[2] == "stream" }?.let { found ->
                mapOf("id" to id(service, "redirect", found.id), "url" to found.location, "track" to track(service, found))
            }
            else -> null
        }
    }

    /** Without a filter t the artists, albums and tracks found are listed in that order. */
    private fun musicSearch(service: String, url: String, query: Map<String, String>): Map<String, Any?> {
        val term = searchTerm(query)
        val filter = query["t"]
        if (filter != null && filter !in MUSIC_FILTERS) throw Refusal("request", "Unknown search filter $filter")
        val catalogue = AirableCatalogue
        val found = mutableListOf<Map<String, Any?>>()
        if (filter == null || filter == "artists") {
            catalogue.artists.filter { it.name.contains(term, ignoreCase = true) }.mapTo(found) { artist(service, it) }
        }
        if (filter == null || filter == "albums") {
            catalogue.albums.filter { it.title.contains(term, ignoreCase = true) || it.artist.name.contains(term, ignoreCase = true) }
                .mapTo(found) { album(service, it) }
        }
        if (filter == null || filter == "tracks") {
            catalogue.tracks.filter { it.title.contains(term, ignoreCase = true) }.mapTo(found) { track(service, it) }
        }
        val listUrl = "$url/search/results?q=${encode(term)}" + (filter?.let { "&t=$it" } ?: "")
        return listing(id(service, "listing", "search"), "Search: $term", listUrl, query, found)
    }

    private fun searchTerm(query: Map<String, String>): String =
        query["q"]?.trim()?.takeIf { it.isNotEmpty() } ?: throw Refusal("request", "Enter something to search for")

    /** The form that the app shows for a search; its submit button names the url of the results. */
    private fun searchForm(service: String, serviceUrl: String, filters: Map<String, String>?) = mapOf(
        "id" to id(service, "form", "search"),
        "title" to "Search",
        "url" to "$serviceUrl/search",
        "description" to if (filters == null) "Search stations by name, genre or country" else "Search artists, albums and tracks",
        "fields" to listOfNotNull(
            mapOf("id" to id(service, "field", "q"), "type" to "text", "title" to "Search for", "required" to true),
            filters?.let {
                mapOf("id" to id(service, "field", "t"), "type" to "select", "title" to "Search in",
                    "value" to it.keys.first(), "options" to it, "required" to false)
            }
        ),
        "buttons" to listOf(mapOf("id" to id(service, "action", "submit"), "title" to "Search", "url" to "$serviceUrl/search/results"))
    )

    private fun listing(id: List<String>, title: String, url: String, query: Map<String, String>, entries: List<Map<String, Any?>>) =
        mapOf("id" to id, "title" to title, "url" to url, "content" to content(entries, url, query))

    /**
     * The page that query asks for ("page", from 1; the first without it), with the collection
     * (size of all entries, page size, offset of the page) and, for more than one page, the urls
     * of the next, previous and any page.
     */
    private fun content(entries: List<Map<String, Any?>>, listUrl: String, query: Map<String, String>): Map<String, Any?> {
        val pages = maxOf(1, (entries.size + pageSize - 1) / pageSize)
        val page = query["page"]?.let { it.toIntOrNull() ?: 0 } ?: 1
        if (page !in 1..pages) throw Refusal("notfound", "No page $page of $listUrl")
        val offset = (page - 1) * pageSize
        val pageUrl = { value: Any -> listUrl + (if ('?' in listUrl) "&" else "?") + "page=$value" }
        return mapOf(
            "entries" to entries.subList(offset, minOf(entries.size, offset + pageSize)),
            "collection" to mapOf("size" to entries.size, "limit" to pageSize, "offset" to offset),
            "pagination" to if (pages == 1) null else mapOf(
                "next" to if (page < pages) pageUrl(page + 1) else null,
                "prev" to if (page > 1) pageUrl(page - 1) else null,
                "pages" to mapOf("url" to pageUrl(PAGE_VALUE), "replace" to PAGE_VALUE, "current" to page,
                    "values" to (1..pages).toList())
            )
        )
    }

    private fun directory(service: String, id: String, title: String, url: String) =
        mapOf("id" to id(service, "directory", id), "title" to title, "url" to url)

    private fun genre(genre: String) = mapOf(
        "id" to id(AIRABLE, "genre", genre),
        "title" to AirableCatalogue.genres.getValue(genre),
        "url" to url(RADIO_SERVICE, "genres", genre)
    )

    private fun place(iso: String) = mapOf(
        "id" to id(AIRABLE, "place", iso),
        "title" to AirableCatalogue.countries.getValue(iso),
        "url" to url(RADIO_SERVICE, "countries", iso),
        "iso" to iso,
        "type" to "country"
    )

    private fun language(iso: String) = mapOf(
        "id" to id(AIRABLE, "language", iso),
        "title" to AirableCatalogue.languages.getValue(iso),
        "url" to url(RADIO_SERVICE, "languages", iso),
        "iso" to iso
    )

    private fun radio(station: Station) = mapOf(
        "id" to id(AIRABLE, "radio", station.id),
        "title" to station.title,
        "url" to url(RADIO_SERVICE, station.id),
        "slogan" to station.slogan,
        "description" to station.description,
        "place" to place(station.country),
        "language" to language(station.language),
        "genres" to station.genres.map { genre(it) },
        "streams" to station.streams.map { stream ->
            mapOf(
                "id" to id(AIRABLE, "stream", "${station.id}-${stream.bitrate}"),
                "title" to "${stream.codec}, 44.1 kHz, ${stream.bitrate} kbps",
                "url" to url(RADIO_SERVICE, station.id, "streams", stream.bitrate.toString()),
                "codec" to mapOf("name" to stream.codec.uppercase(), "bitrate" to stream.bitrate, "sampleRate" to 44100),
                "type" to "live"
            )
        }
    )

    private fun artist(service: String, artist: Artist) = mapOf(
        "id" to id(service, "artist", artist.id),
        "title" to artist.name,
        "url" to url(service, "artists", artist.id),
        "actions" to emptyList<Any>()
    )

    private fun album(service: String, album: Album) = mapOf(
        "id" to id(service, "album", album.id),
        "title" to album.title,
        "url" to url(service, "albums", album.id),
        "artist" to artist(service, album.artist),
        "type" to "album",
        "release" to album.releaseTime,
        "isHiRes" to album.hiRes,
        "isExplicit" to album.tracks.any { it.explicit },
        "actions" to emptyList<Any>()
    )

    private fun track(service: String, track: Track): Map<String, Any?> {
        val hiRes = track.album.hiRes
        return mapOf(
            "id" to id(service, "track", track.id),
            "title" to track.title,
            "url" to url(service, "tracks", track.id),
            "artist" to artist(service, track.album.artist),
            "album" to album(service, track.album),
            "duration" to track.duration,
            "isHiRes" to hiRes,
            "isExplicit" to track.explicit,
            "actions" to emptyList<Any>(),
            "streams" to listOf(mapOf(
                "id" to id(service, "stream", track.id),
                "title" to if (hiRes) "FLAC Hi-Res, 24 bit, 96 kHz" else "FLAC, 16 bit, 44.1 kHz",
                "url" to url(service, "tracks", track.id, "stream"),
                "codec" to mapOf("name" to "FLAC", "bitrate" to if (hiRes) 4608 else 1411,
                    "sampleRate" to if (hiRes) 96000 else 44100, "bitDepth" to if (hiRes) 24 else 16),
                "type" to "full"
            ))
        )
    }

    private fun id(service: String, type: String, id: String) = listOf(service, type, id)

    private fun url(vararg parts: String) = baseUrl + parts.joinToString("/")

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
