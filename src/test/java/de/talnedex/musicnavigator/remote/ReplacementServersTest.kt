/*
 * Runs the Airable and support-files clients built by RemoteModule against AirableServer and
 * SupportFilesServer. Each test instance starts both servers, and stopServers stops them
 * afterwards. Airable calls first fetch a token through a signed authentication URL, then sign
 * each resource request with that token, the device secret and the token's time. Two tests walk
 * from a root listing to a playable redirect, through browse lists and a page template or through
 * a search form. The support-files test points SupportFilesRemoteImpl at its server through a
 * system property and opens the HTML pages the listed files name.
 */
package de.talnedex.musicnavigator.remote

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.SearchTermEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableErrorEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableRedirectEntity
import de.talnedex.musicnavigator.data.model.airable.AirableResource
import de.talnedex.musicnavigator.data.model.airable.AirableTokenEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.remote.ta.SupportFilesRemoteImpl
import de.talnedex.musicnavigator.stubs.servers.AirableServer
import de.talnedex.musicnavigator.stubs.servers.SupportFilesServer
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's own clients, as RemoteModule builds them, against the replacements of the outside
 * servers in stubs/servers. A plain Application gives them the context: they need no more of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplacementServersTest {

    /**
     * Started in the initializer, so each test gets fresh servers.
     */
    private val airableServer = AirableServer().apply { start() }
    private val supportFilesServer = SupportFilesServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val module = RemoteModule()
    private val airable = module.provideAirable(module.provideAirableService(OkHttpClient()), context)

    /** Signed as the player signs it, with the secret it shares with the server. */
    private val token by lazy {
        // The signed string joins device, locale and salt in the order of the query parameters
        // below, followed by the device secret.
        val signature = AirableServer.sign("player-1en-USsalt1234${AirableServer.DEVICE_SECRET}")
        airable.getToken("${airableServer.baseUrl}authentication?device=player-1&locale=en-US&salt=salt1234&signature=$signature")
            .blockingGet() as AirableTokenEntity
    }

    /**
     * The default password signs the token, the secret and the token's time; passing another
     * password lets a test provoke the authorization error.
     */
    private fun get(url: String, password: String = AirableServer.sign(token.token + AirableServer.DEVICE_SECRET + token.time)): AirableResource =
        airable.getResource(url, token.token, password).blockingGet()

    @After
    fun stopServers() {
        airableServer.stop()
        supportFilesServer.stop()
        // Clears the server URL the support-files test sets, so it cannot carry over to later
        // tests in the same JVM.
        System.clearProperty(SupportFilesRemoteImpl.SERVER_URL_PROPERTY)
    }

    @Test
    fun stationIsBrowsedThroughTheDirectoriesAndAPageAndPlaysFromItsRedirect() {
        val radios = get("${airableServer.baseUrl}radios") as AirableBrowseListEntity
        val genres = get(radios.entries.single { it.name == "Genres" }.url) as AirableBrowseListEntity
        val jazz = get(genres.entries.single { it.name == "Jazz" }.url) as AirableBrowseListEntity
        // The page template carries a :value: placeholder; replacing it with 2 asks for the second
        // page.
        val secondPage = get(jazz.pages!!.url.replace(":value:", "2")) as AirableBrowseListEntity
        val station = get(secondPage.entries.single().url) as AirableBrowseRowEntity
        val redirect = get(station.streamUrl!!) as AirableRedirectEntity

        assertEquals(listOf("Genres", "Countries", "Languages", "Search"), radios.entries.map { it.name })
        // The jazz collection counts 5 rows but the first page holds 4, and the second page's
        // single row has index 4, so rows are numbered from zero across pages.
        assertEquals(listOf(5, 4), listOf(jazz.collection!!.size, jazz.entries.size))
        assertEquals(4, secondPage.entries.single().index)
        assertEquals(listOf("Hafen Blues", "Germany", "German"), listOf(station.name, station.detail1, station.detail2))
        assertEquals(MimeTypeEntity.MP3, station.streamType)
        assertEquals("https://stream.example/radio/1005-128.mp3", redirect.url)
        // the app drops its token and fetches another on this error
        assertEquals("authorization", (get(station.url, password = "wrong") as AirableErrorEntity).id.id)
    }

    @Test
    fun albumIsFoundWithTheSearchFormAndPlaysItsTracks() {
        val form = get("${airableServer.baseUrl}qobuz/search") as AirableFormEntity
        val submitUrl = form.buttons.single { it.id.id == "submit" }.url
        // The search URL is built from the form's submit button with the term harbour and the type
        // albums; of the two albums found, the test follows Night Harbour.
        val results = get(SearchTermEntity(submitUrl, "harbour", "albums").searchUrl) as AirableBrowseListEntity
        val album = get(results.entries.single { it.name == "Night Harbour" }.url) as AirableBrowseListEntity
        // entries[1] is the second track, Night Ferry, whose redirect ends in
        // night-harbour-2.flac.
        val redirect = get(album.entries[1].streamUrl!!) as AirableRedirectEntity

        assertEquals(listOf("q", "t"), form.fields.map { it.id.id })
        assertEquals(listOf("Low Tide", "Night Harbour"), results.entries.map { it.name })
        assertEquals("The Harbour Quartet", album.detail)
        assertEquals(listOf("Harbour Lights", "Night Ferry", "Fog Horn Blues"), album.entries.map { it.name })
        assertEquals("https://stream.example/music/night-harbour-2.flac", redirect.url)
        assertEquals("FLAC, 4608kb/s", redirect.streamInfo)
    }

    @Test
    fun manualAndTutorialAreListedAndTheirPagesOpen() {
        // Points the remote at SupportFilesServer; stopServers clears the property again.
        System.setProperty(SupportFilesRemoteImpl.SERVER_URL_PROPERTY, supportFilesServer.baseUrl)
        val remote = module.provideInfoFilesRemote(context, module.provideSupportFilesService())
        val manuals = remote.getRemoteFile(FileLanguageEntity.DE, SupportFileTypeEntity.MANUAL).blockingGet() as ManualFileEntity
        val tutorials = remote.getRemoteFile(FileLanguageEntity.EN, SupportFileTypeEntity.TUTORIAL).blockingGet() as TutorialFileEntity
        // Of the German manuals, the one for MP2000 is checked; its refs name two related models.
        val manual = manuals.manuals.single { it.deviceId == "MP2000" }

        assertEquals(SupportFilesServer.VERSION, manuals.metadata.version)
        assertEquals(listOf("MP200", "MP2500"), manual.refs)
        // entries[1] is the second chapter page, and its German heading matches the DE language
        // requested.
        assertTrue(open(manual.entries[1].url).contains("<h1>Aufstellen und Anschließen</h1>"))
        assertTrue(tutorials.tutorials.all { "MP2000" in it.devices })
        assertTrue(open(tutorials.tutorials[0].entries[0].url).contains("<h1>Network set-up with the app</h1>"))
    }

    /**
     * A plain OkHttpClient without Airable credentials; use closes the response once its body has
     * been read.
     */
    private fun open(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
}
