package de.talnedex.musicnavigator.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.talnedex.musicnavigator.jobs.AppRun.device
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        @BeforeClass @JvmStatic fun start() = AppRun.startStandIns()
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    private lateinit var screen: FragmentActivity

    @Before
    fun toMainScreen() {
        screen = AppRun.toMainScreen()
    }

    /** Job 6: internet radio through Airable down to the stations of a genre, and the USB stick. */
    @Test
    fun browseSources() {
        tap("Internet Radio")
        tap("Genres")
        tap("Jazz")
        await("Blue Note Nights")
        tap(R.id.actionSources)
        tap("USB")
        tap("USB stick")
        tap("MUSIC")
        tap("Loopback Sessions")
        await("03 Keep Alive.mp3")
    }

    /** Job 7: the search of the internet radio finds the stations of a genre. */
    @Test
    fun search() {
        tap("Internet Radio")
        await("Genres")
        tap(R.id.actionSearch)
        type(R.id.queryInput, "classical")
        tap(R.id.searchStartButton)
        await("Klassik Nord")
    }

    /** Job 8: the presets of the tuner are its favourites; one is played, then removed. */
    @Test
    fun favourites() {
        tap("Tuner")
        await("Radio One")
        tap(R.id.actionFavorites)
        tap("Classic FM")
        assertEquals("Classic FM", synchronized(device.state) { device.state.station.name })
        // menu of the preset row, removed after the confirmation
        tapContextButtonOf("Classic FM")
        tap(screen.getString(R.string.remove_from_favorites))
        run(3)
        assertEquals(emptyList<Int>(), synchronized(device.state) { device.state.presets.toList() })
    }

    /** Job 9: a playlist is created, renamed and deleted. */
    @Test
    fun playlists() {
        tap(R.id.actionPlaylists)
        tap(R.id.browseBackButton)
        type(R.id.editText, "Evening")
        tap(R.id.okButton)
        tapContextButtonOf("Evening")
        tap(screen.getString(R.string.playlist_rename))
        type(R.id.editText, "Night")
        tap(R.id.okButton)
        tapContextButtonOf("Night")
        tap(screen.getString(R.string.playlist_delete))
        tap(R.id.okButton)
        run(2)
        assertEquals(null, find("Night"))
    }

    /** Job 10: a file of the USB stick goes to the queue through its context menu. */
    @Test
    fun contextMenu() {
        tap("USB")
        tap("USB stick")
        tap("MUSIC")
        tap("Live.wav")
        tapContextButtonOf("Live.wav")
        tap(screen.getString(R.string.add_to_queue))
        await(screen.getString(R.string.added_to_queue))
    }

    // --- what a user sees and does ---

    private fun run(seconds: Int) = repeat(seconds * 10) { AppRun.runFor(100) }

    /** The windows on screen: the activity and its dialogs. */
    private fun roots(): List<View> = listOf(screen.window.decorView) +
        screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun all(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { all(group.getChildAt(it)) } } ?: emptySequence())

    private fun find(text: String): View? = roots().asReversed().asSequence().flatMap { all(it) }
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    private fun find(id: Int): View? = roots().asReversed().asSequence().flatMap { all(it) }.firstOrNull { it.id == id && it.isShown }

    private fun await(text: String): View {
        repeat(30) { find(text)?.let { return it }; run(1) }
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
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        run(2)
    }

    private fun tapContextButtonOf(text: String) {
        var row = await(text)
        while (row.findViewById<View>(R.id.contextMenuButton) == null) row = row.parent as View
        click(row.findViewById(R.id.contextMenuButton))
    }

    private fun type(id: Int, text: String) {
        repeat(30) { (find(id) as? EditText)?.let { it.setText(text); run(1); return }; run(1) }
        throw AssertionError("no field ${screen.resources.getResourceEntryName(id)}; shown: ${shown()}")
    }
}
