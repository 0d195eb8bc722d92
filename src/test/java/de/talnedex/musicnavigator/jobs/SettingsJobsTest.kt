package de.talnedex.musicnavigator.jobs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.talnedex.musicnavigator.jobs.AppRun.device
import de.talnedex.musicnavigator.stubs.device.DeviceState
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity
import de.talnedex.musicnavigator.jobs.AppRun.shown
import java.util.zip.ZipInputStream
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 13-16: the app's and the player's settings, manuals and tutorials, send logs, the Wi-Fi wizard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class, qualifiers = "w360dp-h1000dp")
class SettingsJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startStandIns()
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    private lateinit var screen: FragmentActivity

    private fun toSettings(vararg folders: String) {
        screen = AppRun.toMainScreen()
        tap(R.id.actionSettings)
        folders.forEach { tap(it) }
    }

    /** Job 13: the grid size, fast connect and theme are stored, the about page shows the version. */
    @Test
    fun appSettings() {
        toSettings(text(R.string.browser_view_section), text(R.string.browser_grid_size), text(R.string.browser_grid_small))
        screen.onBackPressed()
        await(text(R.string.browser_grid_small))
        val preferences = screen.getSharedPreferences("de.talnedex.musicnavigator.preferences", Context.MODE_PRIVATE)
        assertEquals("SMALL", preferences.getString("browse_grid_size", null))
        screen.onBackPressed()
        tap(text(R.string.fast_connect_section))
        click(find(R.id.settingsSwitch)!!)
        assertEquals(false, preferences.getBoolean("fast_connect", true))
        screen.onBackPressed()
        tap(text(R.string.app_support_section))
        tap(text(R.string.about_row_title))
        await(screen.getString(R.string.about_version, "1.24"))
        screen.onBackPressed()
        screen.onBackPressed()
        tap(text(R.string.app_theme_setting))
        tap(text(R.string.app_theme_light))
        assertEquals("LIGHT", preferences.getString("app_theme", null))
    }

    /** Job 13: the player's settings as it sent them; a switch, a select, a seeker and a text input change it. */
    @Test
    fun playerSettings() {
        toSettings("System")
        click(rowOf("App standby").findViewById<Switch>(R.id.settingsSwitch))
        assertEquals(0, awaitState { device.state.setting(DeviceState.APP_STANDBY)!!.current.takeIf { it == 0 } })
        tap("Display brightness")
        tap("High")
        assertEquals(2, awaitState { device.state.setting(0x0004)!!.current.takeIf { it == 2 } })
        screen.onBackPressed()
        tap("Player name")
        type(R.id.editText, "Kitchen")
        tap(R.id.okButton)
        assertEquals("Kitchen", awaitState { device.state.name.takeIf { it == "Kitchen" } })
        synchronized(device.state) { device.state.name = "Stand-in Player" }
        screen.onBackPressed()
        tap("Audio")
        val seeker = rowOf("Maximum volume").findViewById<SeekBar>(R.id.settingsSeekbar)
        shadowOf(seeker).onSeekBarChangeListener.run {
            onStartTrackingTouch(seeker)
            seeker.progress = 30
            onProgressChanged(seeker, 30, true)
            onStopTrackingTouch(seeker)
        }
        assertEquals(40, awaitState { device.state.maxVolume.takeIf { it == 40 } })
    }

    /** Job 14: the player's manual and the tutorials come from the support-files server and open its pages. */
    @Test
    fun manualsAndTutorials() {
        val server = System.getProperty("musicnavigator.supportFiles.url")!!.removeSuffix("/")
        toSettings(text(R.string.app_support_section), text(R.string.device_manual_section))
        await("${device.state.modelName} user manual")
        tap("Setting up")
        assertEquals("$server/manuals/${device.state.modelName.lowercase()}/en/setup.html", started(Intent.ACTION_VIEW).dataString)
        screen.onBackPressed()
        tap(text(R.string.tutorial_section))
        await("Connecting the player to your network")
        tap("Network set-up with the app")
        assertEquals("$server/tutorials/en/wlan-wizard.html", started(Intent.ACTION_VIEW).dataString)
    }

    /** Job 15: the app's and the player's logs, zipped, go to a mail app. */
    @Test
    fun sendLogs() {
        synchronized(device.state) { device.state.log("logs asked for") }
        toSettings(text(R.string.app_support_section), text(R.string.log_section_title), text(R.string.send_logs))
        await(text(R.string.log_file_ready))
        tap(R.id.sendLogsButton)
        val mail = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(text(R.string.android_logs_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val zip = ZipInputStream(screen.contentResolver.openInputStream(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!))
        val files = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        assertTrue(files.keys.toString(), files.any { it.key.startsWith("DeviceLogFile") && "MESSAGE=logs asked for" in it.value })
        assertTrue(files.keys.toString(), files.keys.any { it.startsWith("AppLogFile") })
    }

    /**
     * Job 16: the wizard lists the player's networks and connects the chosen one with its key. The
     * app opens it at the start when the phone is on the player's access point (StartupViewModel);
     * here the start's own navigator opens it.
     */
    @Test
    fun wlanWizard() {
        val startup = AppRun.launch()
        AppRun.waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<View>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        UINavigator().startWlanWizardActivity(startup)
        screen = AppRun.follow(WlanWizardActivity::class.java)
        tap(R.id.nextButton)
        tap("Home")
        tap(R.id.nextButton)
        type(R.id.keyInput, "secret")
        tap(R.id.nextButton)
        tap(R.id.nextButton)
        val home = awaitState { device.state.network[1].services.find { it.ssid == "Home" && it.state == "online" } }
        assertTrue(home.favorite)
        AppRun.follow(StartupActivity::class.java)
    }

    // --- what a user sees and does ---

    private fun text(id: Int) = screen.getString(id)

    private fun run(seconds: Int) = repeat(seconds * 10) { AppRun.runFor(100) }

    private fun <T> awaitState(value: () -> T?): T = AppRun.waitFor("the stand-in's state") { synchronized(device.state) { value() } }

    /** The next activity the app started with [action]. */
    private fun started(action: String): Intent = AppRun.waitFor(action) {
        shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == action }
    }

    /** The windows on screen, the top one first: the dialogs, then the activity. */
    private fun roots(): List<View> =
        screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.reversed() + screen.window.decorView

    /** The view and its children, the last drawn (the top one) first. */
    private fun all(view: View): Sequence<View> =
        ((view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).asSequence().flatMap { all(group.getChildAt(it)) } }
            ?: emptySequence()) + sequenceOf(view)

    private fun find(text: String): View? = roots().asSequence().flatMap { all(it) }
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    private fun find(id: Int): View? = roots().asSequence().flatMap { all(it) }.firstOrNull { it.id == id && it.isShown }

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

    /** The row of the settings list that holds [text]. */
    private fun rowOf(text: String): View {
        var row = await(text)
        while ((row.parent as View).id != R.id.settingsList) row = row.parent as View
        return row
    }

    /** The tap lands on the row or button that holds the view. */
    private fun click(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        run(2)
    }

    private fun type(id: Int, text: String) {
        repeat(30) { (find(id) as? EditText)?.let { it.setText(text); run(1); return }; run(1) }
        throw AssertionError("no field ${screen.resources.getResourceEntryName(id)}; shown: ${shown()}")
    }
}
