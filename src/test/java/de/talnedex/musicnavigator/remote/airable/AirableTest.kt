/*
 * Checks how AirableImpl turns Airable JSON replies into entities, with a LocalHttpServer serving
 * fixed replies by path and query. A token comes from /auth, and resources are then requested with
 * the token and a password, which the client sends as HTTP Basic credentials. One listing page
 * checks row numbering, paging and images. A single radio checks which stream it plays and which
 * details it shows. A message and a redirect check what login and playback keep. Each test gets
 * its own server, stopped after it.
 */
package de.talnedex.musicnavigator.remote.airable

import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.StreamQualityEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageEntity
import de.talnedex.musicnavigator.data.model.airable.AirableRedirectEntity
import de.talnedex.musicnavigator.data.model.airable.AirableTokenEntity
import de.talnedex.musicnavigator.remote.LocalHttpServer
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AirableTest {

    /**
     * Keys are full request URIs with their query; the airable.io URLs inside the replies are only
     * compared as strings, never requested.
     */
    private val server = LocalHttpServer(mapOf(
        "/auth" to """{"id": ["airable", "token", "session"], "token": "tok-1", "time": 1700000000}""",
        "/radios/genres?page=2" to """{"id": ["airable", "listing", "radios.genres"], "title": "Genres",
            "url": "https://airable.io/radios/genres?page=2",
            "images": [{"url": "https://airable.io/img/genres-256.png", "width": 256, "height": 256},
                       {"url": "https://airable.io/img/genres-64.png", "width": 64, "height": 64}],
            "content": {"entries": [
                {"id": ["airable", "directory", "jazz"], "title": "Jazz", "url": "https://airable.io/radios/genres/jazz"},
                {"id": ["airable", "directory", "rock"], "title": "Rock", "url": "https://airable.io/radios/genres/rock"}],
              "collection": {"size": 42, "limit": 20, "offset": 20},
              "pagination": {"next": "https://airable.io/radios/genres?page=3", "prev": "https://airable.io/radios/genres?page=1",
                "pages": {"url": "https://airable.io/radios/genres?page=:value:", "replace": ":value:", "current": 2, "values": [1, 2, 3]}}}}""",
        "/radios/1234" to """{"id": ["airable", "radio", "1234"], "title": "Jazz FM", "url": "https://airable.io/radios/1234",
            "slogan": "All that jazz", "description": "Smooth jazz around the clock",
            "place": {"id": ["airable", "place", "london"], "title": "London"},
            "language": {"id": ["airable", "language", "en"], "title": "English"},
            "streams": [
              {"id": ["airable", "stream", "1234-64"], "title": "aac, 44.1 kHz, 64 kbps", "url": "https://airable.io/radios/1234/streams/64",
               "codec": {"name": "AAC", "bitrate": 64}, "type": "live"},
              {"id": ["airable", "stream", "1234-128"], "title": "mp3, 44.1 kHz, 128 kbps", "url": "https://airable.io/radios/1234/streams/128",
               "codec": {"name": "MP3", "bitrate": 128, "sampleRate": 44100}, "type": "live"}]}""",
        "/tidal/login" to """{"id": ["tidal", "message", "oauth"], "title": "Log in", "type": "info",
            "description": "Open the link to log in to TIDAL",
            "buttons": [{"id": ["tidal", "action", "oauth"], "title": "Log in", "url": "https://airable.io/tidal/oauth?return=:return:"}],
            "code": {"url": "https://airable.io/link", "code": "ABCD-1234"}}""",
        "/radios/1234/streams/128" to """{"id": ["airable", "redirect", "1234-128"], "url": "https://stream.example/jazzfm.mp3",
            "live": "Now: Take Five", "track": {"id": ["qobuz", "track", "take-five"], "title": "Take Five",
              "url": "https://airable.io/qobuz/tracks/take-five", "duration": 324, "isHiRes": true, "isExplicit": false,
              "streams": [{"id": ["qobuz", "stream", "tf"], "title": "FLAC Hi-Res, 24 bit, 96 kHz", "url": "https://airable.io/qobuz/streams/tf",
                "codec": {"name": "FLAC Hi-Res", "bitrate": 4608}}]}}"""
    ))

    /**
     * Built from RemoteModule's service provider, so the replies pass through that service's JSON
     * setup.
     */
    private val airable = AirableImpl(RemoteModule().provideAirableService(OkHttpClient()), 100)

    @After
    fun stopServer() = server.stop()

    @Test
    fun directoryPageIsFetchedWithTheTokenAndNumbersItsRowsFromTheOffset() {
        val token = airable.getToken(server.url("/auth")).blockingGet() as AirableTokenEntity
        val list = airable.getResource(server.url("/radios/genres?page=2"), token.token, "secret").blockingGet()
                as AirableBrowseListEntity

        // The client sent token and password as Basic credentials, which the server captured from
        // the last request.
        assertEquals(Credentials.basic("tok-1", "secret"), server.lastAuthorization)
        assertEquals(1700000000, token.time)
        // The collection offset 20 numbers the two rows 20 and 21.
        assertEquals(listOf(20, 21), list.entries.map { it.index })
        assertEquals(AirableIdEntity("airable", "directory", "jazz"), list.entries[0].id)
        assertEquals("Rock", list.entries[1].name)
        assertEquals(20, list.collection!!.limit)
        // The page template keeps its :value: placeholder; filling it is left to the caller, as in
        // ReplacementServersTest.
        assertEquals("https://airable.io/radios/genres?page=:value:", list.pages!!.url)
        // Of the 256- and 64-pixel images, only the 256-pixel one is kept.
        assertEquals(listOf("https://airable.io/img/genres-256.png"), list.albumArtUrls)
    }

    @Test
    fun radioFetchedAloneIsARowPlayingItsBestStream() {
        val radio = airable.getResource(server.url("/radios/1234"), "tok-1", "secret").blockingGet() as AirableBrowseRowEntity

        // Of the two streams, AAC at 64 and MP3 at 128, the row plays the 128 one, and its type,
        // name and quality all come from that stream.
        assertEquals("https://airable.io/radios/1234/streams/128", radio.streamUrl)
        assertEquals(MimeTypeEntity.MP3, radio.streamType)
        assertEquals("mp3, 44.1 kHz, 128 kbps", radio.streamName)
        // Codec name, bitrate and sample rate become strings; the fourth field stays null for this
        // stream.
        assertEquals(StreamQualityEntity("MP3", "128", "44100", null), radio.streamQuality)
        // detail1 is the place's title and detail2 the language's title.
        assertEquals(listOf("London", "English"), listOf(radio.detail1, radio.detail2))
        // The first info entry carries the slogan.
        assertEquals("All that jazz", radio.info!![0].value)
    }

    @Test
    fun messageAndRedirectKeepWhatTheLoginAndThePlaybackNeed() {
        val message = airable.getResource(server.url("/tidal/login"), "tok-1", "secret").blockingGet() as AirableMessageEntity
        val redirect = airable.getResource(server.url("/radios/1234/streams/128"), "tok-1", "secret").blockingGet()
                as AirableRedirectEntity

        assertEquals("oauth", message.id.id)
        // The button URL keeps its :return: placeholder unfilled.
        assertEquals("https://airable.io/tidal/oauth?return=:return:", message.buttons.single().url)
        assertEquals("ABCD-1234", message.code!!.code)
        assertEquals("https://stream.example/jazzfm.mp3", redirect.url)
        assertEquals("Now: Take Five", redirect.live)
        // The expected info is neither a field of the redirect itself nor a stream's raw title; it
        // follows from the nested track's stream, the only one in the reply naming FLAC and 24
        // bit.
        assertEquals("FLAC, 24 bit", redirect.streamInfo)
    }
}
