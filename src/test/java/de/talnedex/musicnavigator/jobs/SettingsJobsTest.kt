package de.talnedex.musicnavigator.jobs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import de.talnedex.musicnavigator.jobs.AppRun.device
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.stubs.device.DeviceState
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity
import de.talnedex.musicnavigator.upnp.AndroidUpnpServiceImpl
import de.talnedex.musicnavigator.jobs.AppRun.shown
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 13-16: the app's and the player's settings, manuals and tutorials, send logs, the Wi-Fi wizard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class, qualifiers = "w360dp-h1000dp")
class SettingsJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            System.setProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY, DeviceStandIn.DEFAULT_SEARCH_ADDRESS)
            AppRun.startStandIns()
        }
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    /** As the system does before the app runs (see PlayJobsTest): the manifest's provider starts the process lifecycle. */
    @Before fun system() = Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java).let { }

    @After fun leave() {
        // ProcessLifecycleOwner lives for the whole run, so an observer left here would still get
        // the next test's lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppRun.app.applicationViewModel)
        AppRun.leave()
    }

    private lateinit var screen: FragmentActivity

    private fun toSettings(vararg folders: String) {
        screen = mainScreen()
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
        tap(R.id.settingsSwitch)
        // The default is true, so false proves the switch stored its value.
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
        rowOf("App standby").findViewById<Switch>(R.id.settingsSwitch).performClick()
        // awaitState waits for a non-null value; takeIf turns any other value into null, so this
        // waits until the player holds the new setting.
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
        // No real drag happens here, so the listener gets the calls a drag would make: start,
        // change, stop.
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
        // The property must be set; removeSuffix keeps the joined urls below from holding "//".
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

    /** Job 14 on a phone in a language with no manual of its own: the English one is shown. */
    @Test
    @Config(qualifiers = "es-w360dp-h1000dp")
    fun manualInAnotherLanguage() {
        toSettings(text(R.string.app_support_section), text(R.string.device_manual_section))
        await("${device.state.modelName} user manual")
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
        // The system's part: the manifest's file provider, through which the mail app reads the archive.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(screen.packageManager.resolveContentProvider(text(R.string.file_provider_authorities), PackageManager.GET_META_DATA)!!)
        val zip = ZipInputStream(screen.contentResolver.openInputStream(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!))
        // The sequence ends when nextEntry gives null; readBytes reads only the current entry.
        val files = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        assertTrue(files.keys.toString(), files.any { it.key.startsWith("DeviceLogFile") && "MESSAGE=logs asked for" in it.value })
        assertTrue(files.keys.toString(), files.keys.any { it.startsWith("AppLogFile") })
    }

    /** AppRun.toMainScreen, but the user restarts the search on the welcome page while it shows no player. */
    private fun mainScreen(): FragmentActivity {
        // Unlike AppRun.toMainScreen, this waits up to 30 for the welcome page or the device list
        // and presses start whenever the welcome page shows.
        val startup = AppRun.launch()
        screen = startup
        AppRun.waitFor("the explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<View>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        AppRun.waitFor("the welcome page or the device list", 30) {
            startup.shown(SelectDeviceFragment::class.java)
                ?: startup.findViewById<View>(R.id.welcomeStartButton)?.takeIf { it.isShown }?.performClick()?.let { null }
        }
        AppRun.pickStandIn(startup)
        AppRun.waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java)?.view }
            .findViewById<View>(R.id.doneButton).performClick()
        return AppRun.follow(MainActivity::class.java)
    }

    // --- what a user sees and does ---

    private fun text(id: Int) = AppRun.app.getString(id)

    private fun <T> awaitState(value: () -> T?): T = AppRun.waitFor("the stand-in's state") { synchronized(device.state) { value() } }

    /** The next activity the app started with [action]. */
    private fun started(action: String): Intent = AppRun.waitFor(action) {
        // nextStartedActivity takes the intent off the list, so an intent with another action is
        // dropped, not kept for later.
        shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == action }
    }

    /** The views on screen, the top one first: the dialogs' (also those of the pages), then the activity's. */
    private fun views(): Sequence<View> = (screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.reversed() + screen.window.decorView)
        .asSequence().flatMap { all(it) }.filter { it.isShown }

    /**
     * Children from last to first, each before its parent, so a view drawn on top and the
     * innermost view come first.
     */
    private fun all(view: View): Sequence<View> = ((view as? ViewGroup)?.let { group ->
        (group.childCount - 1 downTo 0).asSequence().flatMap { all(group.getChildAt(it)) } } ?: emptySequence()) + sequenceOf(view)

    /** The view with the id or the text [what]. */
    private fun await(what: Any): View {
        // Up to 40 tries with 500 ms of app time between them, 20 s in all.
        repeat(40) {
            views().firstOrNull { if (what is Int) it.id == what else (it as? TextView)?.text?.toString() == what }?.let { return it }
            AppRun.runFor(500)
        }
        throw AssertionError("$what not on screen; shown: ${views().mapNotNull { (it as? TextView)?.text }.toList()}")
    }

    /** The tap lands on the row or button that holds the view. */
    private fun tap(what: Any) {
        var view = await(what)
        // Climbs to the nearest view with a click listener; reaching the top without one fails the
        // cast.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // 20 × 100 ms lets the work the click started run before the next step.
        repeat(20) { AppRun.runFor(100) }
    }

    private fun type(id: Int, text: String) = (await(id) as EditText).setText(text)

    /** The row of the settings list that holds [text]. */
    private fun rowOf(text: String): View {
        var row = await(text)
        // [text] must lie inside the settings list, or the climb fails at the top.
        while ((row.parent as View).id != R.id.settingsList) row = row.parent as View
        return row
    }
}
