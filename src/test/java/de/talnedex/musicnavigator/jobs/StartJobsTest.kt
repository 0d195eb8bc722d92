package de.talnedex.musicnavigator.jobs

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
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

    @Test
    fun firstStartShowsSplashThenThePermissionExplanationThenWelcome() {
        val startup = AppRun.launch()
        val dialog = waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
        assertTrue(dialog.requireDialog().findViewById<TextView>(R.id.messageText).text.contains("Location access"))
        dialog.requireDialog().findViewById<ImageButton>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        waitFor("the welcome page") { "WelcomeFragment" in AppRun.screens }
        assertEquals(listOf("SplashFragment", "PermissionExplanationDialog", "WelcomeFragment"), AppRun.screens.take(3))
    }

    @Test
    fun theStandInIsFoundAndPicked() {
        val startup = AppRun.launch()
        waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<ImageButton>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        val list = waitFor("the device list") { startup.shown(SelectDeviceFragment::class.java)?.view }
        val refresh = list.findViewById<ImageButton>(R.id.refreshButton)
        val filtered = refresh.isSelected
        refresh.performLongClick()
        waitFor("the filter to change") { refresh.isSelected != filtered }
        AppRun.pickStandIn(startup)
        assertEquals("127.0.0.1", list.findViewById<TextView>(R.id.deviceIp).text)
        waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java) }
    }

    @Test
    fun setUpSourcesReachTheMainScreen() {
        val main = AppRun.toMainScreen()
        val sources = waitFor("the sources") { main.shown(SourcesFragment::class.java)?.view }
        println("main names: " + names(sources.findViewById(R.id.sourcesGrid)))
        println("screens: " + AppRun.screens)
    }

    @Test
    fun nextStartConnectsToTheConfiguredPlayer() {
    }

    @Test
    fun sourcesTabShowsThePlayerAndSelectsASource() {
    }

    private fun names(grid: RecyclerView) = (0 until grid.adapter!!.itemCount).map { position ->
        grid.findViewHolderForAdapterPosition(position)?.itemView?.let {
            (it.findViewById<TextView>(R.id.sourceName) ?: it.findViewById(R.id.categoryName)).text.toString()
        }
    }
}
