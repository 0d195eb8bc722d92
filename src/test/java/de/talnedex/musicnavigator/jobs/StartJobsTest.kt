package de.talnedex.musicnavigator.jobs

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnedex.musicnavigator.jobs.AppRun.device
import de.talnedex.musicnavigator.jobs.AppRun.shown
import de.talnedex.musicnavigator.jobs.AppRun.waitFor
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 1 to 5: the first start, finding and setting up the player, the next start, the sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class, qualifiers = "w360dp-h1000dp")
class StartJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startStandIns()
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    @After
    fun leave() = AppRun.leave()

    @Test
    fun firstStartShowsSplashThenThePermissionExplanationThenWelcome() {
        val startup = AppRun.launch()
        val dialog = waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
        assertTrue(dialog.requireDialog().findViewById<TextView>(R.id.messageText).text.contains("Location access"))
        dialog.requireDialog().findViewById<ImageButton>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        waitFor("the welcome page") { "WelcomeFragment" in AppRun.screens }
        // The first three screens seen must be exactly splash, explanation and welcome, in this
        // order; later screens are not checked.
        assertEquals(listOf("SplashFragment", "PermissionExplanationDialog", "WelcomeFragment"), AppRun.screens.take(3))
    }

    @Test
    fun theStandInIsFoundAndPicked() {
        val startup = AppRun.launch()
        waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<ImageButton>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        // This call with tap = false comes first, and a second call with the default comes before
        // the set-up page is awaited; the view returned here holds the refresh button and the
        // device row.
        val list = AppRun.pickStandIn(startup, tap = false)
        val refresh = list.findViewById<ImageButton>(R.id.refreshButton)
        // The button's selected state is read as the filter flag, and the test waits for it to
        // flip rather than for a set value, so it passes whichever way the filter starts.
        val filtered = refresh.isSelected
        refresh.performLongClick()
        waitFor("the filter to change") { refresh.isSelected != filtered }
        AppRun.pickStandIn(startup)
        assertEquals("127.0.0.1", list.findViewById<TextView>(R.id.deviceIp).text)
        waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java) }
    }

    @Test
    fun setUpSourcesReachTheMainScreen() {
        val startup = AppRun.launch()
        waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<ImageButton>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        AppRun.pickStandIn(startup)
        val setup = waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java)?.view }
        val grid = setup.findViewById<RecyclerView>(R.id.setupSourcesGrid)
        // Waits until favourites() gives a list, that is until every grid position is laid out and
        // an others header follows the first row.
        waitFor("the sources") { favourites(grid) }
        // the player's sources come in several reads in the first seconds, each of which rebuilds
        // the page (SetupDeviceViewModel keeps the user's changes only once set-up is done)
        AppRun.runFor(3000)
        val before = waitFor("the sources") { favourites(grid) }
        waitFor("the tuner") { cell(grid, "Tuner") }.performClick()
        // Tapping the tuner must change the favourites list; the new list is kept as chosen so the
        // main screen can be checked against it.
        val chosen = waitFor("the tuner to change") { favourites(grid)?.takeIf { it != before } }
        setup.findViewById<ImageButton>(R.id.doneButton).performClick()
        val main = AppRun.follow(MainActivity::class.java)
        val sources = waitFor("the sources tab") { main.shown(SourcesFragment::class.java)?.view }
        waitFor("the chosen sources") { favourites(sources.findViewById(R.id.sourcesGrid)) == chosen }
    }

    @Test
    fun nextStartConnectsToTheConfiguredPlayer() {
        AppRun.toMainScreen()
        AppRun.leave()
        AppRun.runFor(2000)
        AppRun.launch()
        val main = AppRun.follow(MainActivity::class.java)
        waitFor("the player's name") { main.shown(SourcesFragment::class.java)?.view?.findViewById<TextView>(R.id.deviceName)
            ?.takeIf { it.text == device.state.name } }
        // Of the start-up and set-up screens only the splash may appear, so the second launch must
        // skip permission, welcome, device selection and set-up.
        assertEquals(listOf("SplashFragment"), AppRun.screens.filter { it in listOf("SplashFragment",
            "PermissionExplanationDialog", "WelcomeFragment", "SelectDeviceFragment", "SetupDeviceFragment") })
    }

    @Test
    fun sourcesTabShowsThePlayerAndSelectsASource() {
        val main = AppRun.toMainScreen()
        val sources = waitFor("the player's name") { main.shown(SourcesFragment::class.java)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.deviceName).text == device.state.name } }
        val grid = sources.findViewById<RecyclerView>(R.id.sourcesGrid)
        assertTrue(favourites(grid)!!.isNotEmpty())
        val tuner = waitFor("the tuner") { cell(grid, "Tuner") }
        tuner.performClick()
        // device.state is read under its own lock, here and in the power checks below.
        waitFor("the player to select the tuner") { synchronized(device.state) { device.state.selected.name == "Tuner" } }
        // The player choosing the tuner is not enough: the grid's tuner cell must also end up
        // marked selected.
        waitFor("the tuner to be marked") { cell(grid, "Tuner")?.isSelected }
        sources.findViewById<View>(R.id.powerSwitch).performClick()
        waitFor("the warning") { main.shown(PowerOffWarningFragment::class.java) }
            .requireDialog().findViewById<ImageButton>(R.id.powerOffButton).performClick()
        waitFor("the player to be off") { synchronized(device.state) { !device.state.on } }
        AppRun.runFor(1000)
        // The sources page is built anew for the player that is off.
        waitFor("the sources page") { main.shown(SourcesFragment::class.java)?.view }.findViewById<View>(R.id.powerSwitch).performClick()
        waitFor("the player to be on") { synchronized(device.state) { device.state.on } }
    }

    /**
     * Looks only at the grid's current child views, so a cell not laid out gives null; rows
     * without a sourceName view never match.
     */
    private fun cell(grid: RecyclerView, name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.sourceName)?.text == name }

    /** The names under the favourites header, null while the grid is not all shown. */
    private fun favourites(grid: RecyclerView): List<String>? {
        // Every adapter position needs a laid-out view holder, or the non-local return gives null
        // at once; a header contributes its categoryName text instead.
        val names = (0 until (grid.adapter?.itemCount ?: 0)).map { position ->
            grid.findViewHolderForAdapterPosition(position)?.itemView?.let {
                (it.findViewById<TextView>(R.id.sourceName) ?: it.findViewById(R.id.categoryName)).text.toString()
            } ?: return null
        }
        // Position 0 is taken as the favourites header: for [header, Radio, USB, others, Tuner]
        // others is 3 and the result is [Radio, USB]. An others header at 1 gives an empty list,
        // and one at 0 or missing (-1) gives null.
        val others = names.indexOf(grid.context.getString(R.string.source_category_others))
        return if (others < 1) null else names.subList(1, others)
    }
}
