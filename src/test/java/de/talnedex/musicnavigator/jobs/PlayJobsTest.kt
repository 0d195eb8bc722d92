package de.talnedex.musicnavigator.jobs

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import de.talnedex.musicnavigator.jobs.AppRun.shown
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.stubs.device.DeviceState
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo.Repeat
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo.Status
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.main.SimpleMessageDialog
import de.talnedex.musicnavigator.ui.main.WlanLostPopup
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService
import de.talnedex.musicnavigator.ui.notification.PlaybackControlServiceTest
import de.talnedex.musicnavigator.ui.play.PlayFragment
import de.talnedex.musicnavigator.upnp.AndroidUpnpServiceImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Jobs 11, 12, 17 and 18 from the main screen, by taps, drags and keys, against the device stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class, qualifiers = "w360dp-h1000dp",
    shadows = [PlaybackControlServiceTest.Session::class, PlaybackControlServiceTest.Controller::class])
class PlayJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            // The app searches for players at the stand-in's address on this machine.
            System.setProperty(AndroidUpnpServiceImpl.SEARCH_ADDRESS_PROPERTY, DeviceStandIn.DEFAULT_SEARCH_ADDRESS)
            AppRun.startStandIns()
        }
        @AfterClass @JvmStatic fun stop() = AppRun.stopStandIns()
    }

    private lateinit var main: MainActivity

    @Before
    fun toMainScreen() {
        // As the system does before the app runs: the manifest's provider starts the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // Every test starts on Wi-Fi, as the Wi-Fi-lost test switches it away.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        // Reset before each launch: the later checks count from here. Volume 20 gives 21 after one
        // key step, track 0 gives 1 after next, and normal play goes to repeat all, then shuffle.
        device { selected = sources[1]; status = Status.PAUSE; trackIndex = 0; position = 0; repeat = Repeat.NORMAL_PLAY; volume = 20; speakerB = false }
        main = toMain()
        // The mini player's track shows that the app has read the device's state.
        await("the disc in the mini player") { main.findViewById<TextView>(R.id.miniPlayViewTrack).text == "Morning Light" }
    }

    @After
    fun leave() {
        // The process lifecycle outlives the test's app: it is stopped (after its 700 ms delay) and let go.
        AppRun.leave()
        // Longer than the 700 ms delay, so the stop happens before the observer is removed.
        AppRun.runFor(1000)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppRun.app.applicationViewModel)
    }

    /** Job 11: the mini player opens the play screen; its controls play, skip, repeat, shuffle and seek; the queue picks a track. */
    @Test
    fun playScreen() {
        tap(R.id.miniPlayViewIcon)
        val play = await("the play screen") { main.shown(PlayFragment::class.java)?.view }
        tap(R.id.playButton)
        await("play") { device { status } == Status.PLAY }
        tap(R.id.nextTrackButton)
        // Both the device and the play screen must have moved on.
        await("the next track") { device { trackIndex } == 1 && find(play, "Port 50001") != null }
        tap(R.id.repeatButton)
        await("repeat") { device { repeat } == Repeat.REPEAT_ALL && play.findViewById<View>(R.id.repeatButton).isSelected }
        tap(R.id.shuffleButton)
        await("shuffle") { device { repeat } == Repeat.REPEAT_SHUFFLE && play.findViewById<View>(R.id.shuffleButton).isSelected }
        val time = play.findViewById<SeekBar>(R.id.trackTimeSeekBar)
        drag(time, 0.5f)
        // A range, not one value: the position can move on after the seek lands.
        await("the seek") { device { position } in time.progress..time.progress + 5 }
        tap(R.id.showQueueButton)
        // Searched in the queue only, so the same title elsewhere on the play screen is not
        // picked.
        click(await("the disc in the queue") { find(play.findViewById(R.id.queueRecycler), "Keep Alive") })
        await("the track picked") { device { trackIndex } == 2 }
    }

    /** Job 12: a volume key shows the popup and steps the volume; on the play screen speaker B goes on and the slider sets the volume. */
    @Test
    fun volume() {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // A whole key press, down then up.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        val popup = main.findViewById<View>(R.id.volumePopupControls)
        await("the volume popup one step up") { popup.isShown && device { volume } == 21 }
        // The popup closes by itself; waiting keeps it from covering the next tap.
        await("the popup to close") { !popup.isShown }
        tap(R.id.miniPlayViewIcon)
        val controls = await("the play screen") { main.shown(PlayFragment::class.java)?.view }.findViewById<View>(R.id.playScreenVolumeControls)
        controls.findViewById<View>(R.id.speakerUp).performLongClick()
        // The speakers popup is its own window, so all windows are searched, not the activity.
        click(await("the speakers popup") { windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.speakersB)?.takeIf { it.isShown } } })
        await("speaker B on") { device { speakerB } }
        val slider = controls.findViewById<SeekBar>(R.id.volumeSeekBar)
        drag(slider, 0.5f)
        println("slider: ${slider.width} ${slider.progress}/${slider.max} ${slider.isEnabled}, device ${device { volume }}")
        // Accepts a range around the slider's middle rather than an exact volume.
        await("the volume of the slider") { device { volume } in 25..35 }
    }

    /** Job 18: the Wi-Fi-lost notice comes and goes with the Wi-Fi; back at the root asks, then closes. */
    @Test
    fun wifiLossAndClose() {
        // Cellular only, so the active network has no Wi-Fi transport.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        await("the Wi-Fi-lost notice") { main.shown(WlanLostPopup::class.java) }
        network(NetworkCapabilities.TRANSPORT_WIFI)
        await("the notice to go") { main.shown(WlanLostPopup::class.java) == null }
        // Back at the root asks first instead of closing.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = await("the close confirmation") { main.shown(CloseConfirmationFragment::class.java) }
        click(dialog.requireView().findViewById(R.id.okButton))
        await("the app to close") { main.isFinishing }
    }

    /**
     * AppRun.toMainScreen, but the user taps the welcome page's search button: the start's search
     * finds the stand-in before the welcome page shows, which then waits for a change that does not come.
     */
    private fun toMain(): MainActivity {
        val startup = AppRun.launch()
        await("the permission explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<View>(R.id.okButton).performClick()
        AppRun.grantLocation(startup)
        await("the device list") {
            // Same as in toMain of the other job tests: the click's result becomes null, so the
            // wait goes on until the list shows.
            startup.shown(SelectDeviceFragment::class.java)
                ?: startup.findViewById<View>(R.id.welcomeStartButton)?.takeIf { it.isShown }?.performClick()?.let { null }
        }
        AppRun.pickStandIn(startup)
        await("the set-up page") { startup.shown(SetupDeviceFragment::class.java)?.view }.findViewById<View>(R.id.doneButton).performClick()
        return AppRun.follow(MainActivity::class.java)
    }

    // --- the user's hand and eyes ---

    private fun <T> device(use: DeviceState.() -> T): T = AppRun.device.state.let { synchronized(it) { it.use() } }

    /**
     * Every wait in this class uses the same limit of 20 in AppRun.waitFor.
     */
    private fun <T> await(what: String, value: () -> T?): T = AppRun.waitFor(what, 20, value)

    private fun network(transport: Int) {
        val manager = AppRun.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // The registered callbacks are called as well, with the same capabilities. activeNetwork
        // must not be null.
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
        // Gives the app time to react to the change.
        AppRun.runFor(200)
    }

    /** The windows on screen: the activity, its dialogs and popups. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }.reversed()

    /**
     * Depth first; the first shown TextView with exactly this text.
     */
    private fun find(root: View, text: String): View? =
        if (root is TextView && root.isShown && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    /**
     * The id's resource name labels the wait, so a timeout names the missing view.
     */
    private fun tap(id: Int) = click(await(main.resources.getResourceEntryName(id)) { main.findViewById<View>(id)?.takeIf { it.isShown } })

    /** The tap lands on the row or button that holds the view. */
    private fun click(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        AppRun.runFor(500)
    }

    /** The finger takes the thumb and moves it to [to] of the bar. */
    private fun drag(bar: SeekBar, to: Float) {
        // With width 300 and paddings 16, track is 268. Progress 0 of 100 gives from = 16; to =
        // 0.5 gives end = 16 + 134 = 150.
        val track = bar.width - bar.paddingLeft - bar.paddingRight
        val from = bar.paddingLeft + track * bar.progress / bar.max.toFloat()
        val end = bar.paddingLeft + track * to
        val time = SystemClock.uptimeMillis()
        // All events share one down and event time, at the bar's vertical middle. Each is recycled
        // once dispatched.
        fun send(action: Int, x: Float) = MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0).let { bar.dispatchTouchEvent(it); it.recycle() }
        // Down on the thumb, ten equal moves, then up at the target.
        send(MotionEvent.ACTION_DOWN, from)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, from + (end - from) * it / 10) }
        send(MotionEvent.ACTION_UP, end)
        AppRun.runFor(500)
    }
}
