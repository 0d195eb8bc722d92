package de.talnedex.musicnavigator.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import de.talnedex.musicnavigator.jobs.AppRun.device
import de.talnedex.musicnavigator.jobs.AppRun.shown
import de.talnedex.musicnavigator.stubs.servers.MediaServer
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 6-10 from the main screen: browse, search, favourites, playlists and context menus, by taps
 * and typing, against the device stand-in and the Airable replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class, qualifiers = "w360dp-h1000dp")
class BrowseJobsTest {

    companion object {
        /**
         * Started once for the class, so the device state one test leaves is what the next test
         * connects to.
         */
        @BeforeClass @JvmStatic fun start() = AppRun.startStandIns()
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    private lateinit var screen: FragmentActivity

    /** AppRun.toMainScreen, but the user restarts the search on the welcome page while it shows no player. */
    @Before
    fun toMainScreen() {
        val startup = AppRun.launch()
        AppRun.waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<View>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        AppRun.waitFor("the device list", 30) {
            // Until the device list shows, a visible welcome start button is clicked. The click's
            // Boolean is mapped to null, so waitFor keeps polling instead of ending on the click.
            startup.shown(SelectDeviceFragment::class.java)
                ?: startup.findViewById<View>(R.id.welcomeStartButton)?.takeIf { it.isShown }?.performClick()?.let { null }
        }
        AppRun.pickStandIn(startup)
        AppRun.waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java)?.view }
            .findViewById<View>(R.id.doneButton).performClick()
        screen = AppRun.follow(MainActivity::class.java)
        // the sources take taps once the player is connected, as the tabs show
        AppRun.waitFor("the connection") { screen.findViewById<View>(R.id.actionPlaylists).isEnabled }
    }

    /** The process lifecycle outlives the test's app: it is let go with the screen (as PlayJobsTest). */
    @After
    fun leave() {
        AppRun.leave()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppRun.app.applicationViewModel)
    }

    /**
     * Job 6: internet radio through Airable down to a station of a genre, played, an album of a music
     * service, the USB stick, and the album page of a media server.
     */
    @Test
    fun browseSources() {
        tap("Internet Radio")
        tap("Genres")
        tap("Jazz")
        tap("Blue Note Nights")
        // Read while holding the state's lock, as every access to it in these tests is.
        AppRun.waitFor("the station to play") { synchronized(device.state) { device.state.appQueue[0]?.url }?.contains("1001") }
        tap(R.id.actionSources)
        tap("Qobuz")
        tap("Albums")
        tap("Night Harbour")
        await("Night Ferry")
        tap(R.id.actionSources)
        tap("USB")
        tap("USB stick")
        tap("MUSIC")
        tap("Loopback Sessions")
        await("01 Morning Light")
        openMediaServerAlbum("Low Tide")
        AppRun.waitFor("the album page") { screen.shown(AlbumBrowseFragment::class.java) }
        await("Salt and Rope")
    }

    /** Job 7: the search of the internet radio finds the stations of a genre; a music service's, filtered, only tracks. */
    @Test
    fun search() {
        tap("Internet Radio")
        await("Genres")
        tap(R.id.actionSearch)
        type(R.id.queryInput, "classical")
        tap(R.id.searchStartButton)
        await("Klassik Nord")
        tap(R.id.actionSources)
        tap("Qobuz")
        await("Artists")
        tap(R.id.actionSearch)
        type(R.id.queryInput, "harbour")
        tap("Tracks")
        tap(R.id.searchStartButton)
        await("Harbour Lights")
        // Only checked after the track result is on screen; on an empty result list it would pass
        // without proof.
        assertNull("an album found under the track filter", find("Night Harbour"))
    }

    /** Job 8: the presets of the tuner are its favourites; one is played, then removed. */
    @Test
    fun favourites() {
        tap("Tuner")
        await("Radio One")
        tap(R.id.actionFavorites)
        val favourites = AppRun.waitFor("the favourites") { screen.shown(FavoritesFragment::class.java)?.view }
        // Searched inside the favourites page only, as the tuner list beneath can show the same
        // station name.
        click(await("Classic FM", favourites))
        AppRun.waitFor("the preset to play") { synchronized(device.state) { device.state.station.name == "Classic FM" } }
        screen.onBackPressed()
        tapContextButtonOf(await("Classic FM", favourites))
        tap(screen.getString(R.string.remove_from_favorites))
        AppRun.waitFor("the preset to be removed") { synchronized(device.state) { device.state.presets.isEmpty() } }
        // The device empties its presets first; the row leaves the page only once the app has
        // followed.
        AppRun.waitFor("the empty favourites") { find("Classic FM", favourites) == null }
        // the player keeps its presets for the next test, which reads them when it connects
        synchronized(device.state) { device.state.presets += 2 }
    }

    /** Job 8 after a browse left by another tab: the favourites are those of the tuner chosen then. */
    @Test
    fun favouritesAfterLeftBrowse() {
        tap("Music Server")
        await(MediaServer.NAME)
        // The media server browse is left through another tab, not by going back. The favourites
        // must then belong to the tuner picked afterwards.
        tap(R.id.actionPlaylists)
        tap(R.id.actionSources)
        tap("Tuner")
        tap("Jazz Radio")
        AppRun.waitFor("the station to play") { synchronized(device.state) { device.state.station.name == "Jazz Radio" } }
        tap(R.id.actionFavorites)
        val favourites = AppRun.waitFor("the favourites") { screen.shown(FavoritesFragment::class.java)?.view }
        click(await("Classic FM", favourites))
        AppRun.waitFor("the preset to play") { synchronized(device.state) { device.state.station.name == "Classic FM" } }
    }

    /** Job 9: a playlist is created, a track of the media server added to it and played from it, then it is renamed and deleted. */
    @Test
    fun playlists() {
        tap(R.id.actionPlaylists)
        tap(R.id.browseBackButton)
        type(R.id.editText, "Evening")
        tap(R.id.okButton)
        await("Evening")
        openMediaServerAlbum("Low Tide")
        tapContextButtonOf(await("Salt and Rope"))
        tap(screen.getString(R.string.context_add_to_playlist))
        tap("Evening")
        await(screen.getString(R.string.added_to_playlist, "Evening"))
        // Closes the confirmation that the track was added.
        tap(R.id.okButton)
        tap(R.id.actionPlaylists)
        tap("Evening")
        tap("Salt and Rope")
        AppRun.waitFor("the track of the playlist to play") { synchronized(device.state) { device.state.appQueue[0]?.url }?.contains("low-tide-2") }
        screen.onBackPressed()
        tapContextButtonOf(await("Evening"))
        tap(screen.getString(R.string.playlist_rename))
        type(R.id.editText, "Night")
        tap(R.id.okButton)
        tapContextButtonOf(await("Night"))
        tap(screen.getString(R.string.playlist_delete))
        // Confirms the deletion.
        tap(R.id.okButton)
        AppRun.waitFor("the playlist to go") { find("Night") == null }
    }

    /**
     * Job 10: while a USB file plays, another of its folder is added to the queue from its context
     * menu; a music service's track has a menu that goes to its artist.
     */
    @Test
    fun addToQueue() {
        // USB is dimmed until the player has told that it plays from USB
        click(AppRun.waitFor("USB to be available") { find("USB")?.takeIf { it.alpha == 1f } })
        tap("USB stick")
        tap("MUSIC")
        tap("Loopback Sessions")
        tap("01 Morning Light")
        AppRun.waitFor("the file to play") { synchronized(device.state) { device.state.appQueue[0]?.url }?.contains("Morning") }
        // the queue actions are enabled once the app plays from USB, as its mini player shows
        AppRun.waitFor("the file in the mini player") { screen.findViewById<TextView>(R.id.miniPlayViewTrack).text == "01 Morning Light" }
        screen.onBackPressed()
        tapContextButtonOf(await("03 Keep Alive"))
        tap(screen.getString(R.string.add_to_queue))
        await(screen.getString(R.string.added_to_queue))
        tap(R.id.miniPlayViewIcon)
        tap(R.id.showQueueButton)
        await("1/4")
        tap(R.id.actionSources)
        tap("Qobuz")
        tap("Albums")
        tap("Glass Rooms")
        tapContextButtonOf(await("Paper Walls"))
        // A music service track's menu must offer these three before its artist is tapped.
        listOf(R.string.add_to_queue, R.string.add_to_queue_next, R.string.redirect_to_album).forEach { await(screen.getString(it)) }
        tap(screen.getString(R.string.redirect_to_artist))
        await("Lena Vogt")
        await("Between Stations")
    }

    // --- what a user sees and does ---

    /** From the sources, down the media server's folders to one of its albums. */
    private fun openMediaServerAlbum(title: String) {
        tap(R.id.actionSources)
        tap("Music Server")
        tap(MediaServer.NAME)
        tap("Albums")
        tap(title)
    }

    /**
     * Runs in 100 ms steps, e.g. run(2) is 20 calls of AppRun.runFor(100).
     */
    private fun run(seconds: Int) = repeat(seconds * 10) { AppRun.runFor(100) }

    /** The windows on screen: the activity and its dialogs. */
    private fun roots(): List<View> = listOf(screen.window.decorView) +
        screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /**
     * Depth first, parent before children. It is lazy, so a search stops at its first match.
     */
    private fun all(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { all(group.getChildAt(it)) } } ?: emptySequence())

    /**
     * Without [within], the windows are searched last to first, so a dialog wins over the activity
     * when both show the text. Only shown TextViews with exactly this text count.
     */
    private fun find(text: String, within: View? = null): View? =
        (within?.let { listOf(it) } ?: roots().asReversed()).asSequence().flatMap { all(it) }
            .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Dialogs first as well; a hidden view with the id is passed over.
     */
    private fun find(id: Int): View? = roots().asReversed().asSequence().flatMap { all(it) }.firstOrNull { it.id == id && it.isShown }

    private fun await(text: String, within: View? = null): View {
        // 30 tries, each followed by run(1). A miss fails with every text on screen.
        repeat(30) { find(text, within)?.let { return it }; run(1) }
        throw AssertionError("\"$text\" not on screen; shown: ${shown()}")
    }

    private fun shown() = roots().flatMap { all(it).toList() }.filter { it is TextView && it.isShown }.map { (it as TextView).text }

    private fun tap(text: String) = click(await(text))

    private fun tap(id: Int) {
        repeat(30) { find(id)?.let { click(it); return }; run(1) }
        throw AssertionError("${screen.resources.getResourceEntryName(id)} not on screen; shown: ${shown()}")
    }

    /** The tap lands on the row or button that holds the view. */
    private fun click(view: View) {
        var target = view
        // Climbs to the first ancestor with a click listener; with none, the top view is clicked.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        // Lets the click's effects settle before the next step looks at the screen.
        run(2)
    }

    /** The menu button of a list row; a grid tile has none and is held down instead. */
    private fun tapContextButtonOf(view: View) {
        var row = view
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        // No visible menu button in the holder means a grid tile, which takes a long press.
        row.findViewById<View>(R.id.contextMenuButton)?.takeIf { it.isShown }?.let { click(it) } ?: row.performLongClick()
        run(2)
    }

    private fun type(id: Int, text: String) {
        // Only an EditText counts; another shown view with the id is retried. run(1) lets the app
        // take the text before the next tap.
        repeat(30) { (find(id) as? EditText)?.let { it.setText(text); run(1); return }; run(1) }
        throw AssertionError("no field ${screen.resources.getResourceEntryName(id)}; shown: ${shown()}")
    }
}
