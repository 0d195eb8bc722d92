package de.talnedex.musicnavigator.jobs

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.stubs.device.DeviceState
import de.talnedex.musicnavigator.stubs.servers.AirableServer
import de.talnedex.musicnavigator.stubs.servers.MediaServer
import de.talnedex.musicnavigator.stubs.servers.SupportFilesServer
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.startup.PermissionExplanationDialog
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment
import de.talnedex.musicnavigator.upnp.AndroidUpnpServiceImpl
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

/**
 * The host's part of a job test, as StartApp does it: the stand-ins run on this machine, the app
 * (a test class with @Config(application = MusicNavigatorApplication::class)) is launched through
 * StartupActivity and the main looper runs with the clock going on. What the system does for the
 * app is done here too: it binds the UPnP service, starts the activities the app asks for and
 * answers the permission request as the user's tap in the system dialog would.
 */
object AppRun {

    /**
     * Set by startStandIns; reading it before then throws.
     */
    lateinit var device: DeviceStandIn
        private set
    private var airable: AirableServer? = null
    private var supportFiles: SupportFilesServer? = null
    private var upnpService: AndroidUpnpServiceImpl? = null
    /**
     * The application the UPnP service and callbacks were set up for; launch compares it by
     * identity.
     */
    private var boundApp: Any? = null
    private var current: ActivityController<out Activity>? = null

    val app: MusicNavigatorApplication get() = ApplicationProvider.getApplicationContext()

    /** The screens (fragments and dialogs) the user has seen since the app was launched, in order. */
    val screens = mutableListOf<String>()

    /** For a companion's @BeforeClass; with -Dmusicnavigator.jobs.log=true the app's log is printed. */
    fun startStandIns(state: DeviceState = DeviceState()) {
        val airable = AirableServer().apply { start() }.also { airable = it }
        val supportFiles = SupportFilesServer().apply { start() }.also { supportFiles = it }
        // The SupportFilesServer's address is handed over as a system property.
        System.setProperty("musicnavigator.supportFiles.url", supportFiles.baseUrl)
        // The device gets the local AirableServer's address, and MediaServer.device() as its only
        // neighbour.
        device = DeviceStandIn(state, airableUrl = airable.baseUrl, neighbours = listOf(MediaServer.device())).start()
        if (System.getProperty("musicnavigator.jobs.log") == "true") {
            ShadowLog.stream = System.out
            Timber.plant(Timber.DebugTree())
        }
    }

    /** For a companion's @AfterClass. */
    fun stopStandIns() {
        // Stopping runs in the reverse order of starting, after the UPnP service is destroyed.
        stopUpnpService()
        device.stop()
        supportFiles?.stop()
        airable?.stop()
    }

    /**
     * Runs the main looper, the clock going on as the time passes, until [value] gives something
     * other than null or false, and returns it; fails naming [what] after [seconds].
     */
    fun <T> waitFor(what: String, seconds: Long = 20, value: () -> T?): T {
        // The deadline is wall-clock time. Each round sleeps and advances the looper by 50 ms, so
        // 20 s gives at most about 400 rounds.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // false counts as "not yet", so a Boolean condition can be passed; true or any other
            // value is returned.
            value()?.takeIf { it != false }?.let { return it }
            // The screens seen so far show where the run stopped.
            if (System.currentTimeMillis() > end) throw AssertionError("Waited $seconds s in vain for $what (screens: $screens)")
            runFor(50)
        }
    }

    fun runFor(millis: Long) {
        // The sleep lets the servers' and executors' threads work; idleFor then moves the main
        // looper's clock by the same time, so delayed tasks fall due.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The user taps the app's icon: StartupActivity is created and resumed. */
    fun launch(): StartupActivity {
        // The FileProvider cache is cleared on every launch, even one in the same app.
        newProcess()
        // Set-up runs once per application object; relaunching in the same app keeps the binding
        // and callbacks.
        if (boundApp !== app) {
            bindUpnpService()
            app.registerActivityLifecycleCallbacks(Screens)
            // Declared in the manifest, created by the system at the process start; Robolectric leaves it out.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            // The phone is on Wi-Fi, as the app needs.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        }
        // screens restarts with each launch.
        screens.clear()
        return show(Robolectric.buildActivity(StartupActivity::class.java)) as StartupActivity
    }

    /**
     * Waits until the app starts an activity of [type], then shows it as the system does: the new
     * one is created and resumed, the one before it paused, stopped and, if it finished, destroyed.
     */
    fun <T : Activity> follow(type: Class<T>, seconds: Long = 20): T {
        val intent = waitFor("${type.simpleName} to be started") {
            // Each poll takes the next started intent off the queue, so an intent for another
            // class is passed over for good.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
        }
        // Built with the app's own intent, so its extras reach the activity.
        return type.cast(show(Robolectric.buildActivity(type, intent)))
    }

    /**
     * The previous activity is paused before the next is created, and stopped only after the next
     * is resumed, as the system orders it.
     */
    private fun show(next: ActivityController<out Activity>): Activity {
        val previous = current
        previous?.pause()
        next.setup()
        previous?.stop()
        if (previous?.get()?.isFinishing == true) previous.destroy()
        current = next
        return next.get()
    }

    /**
     * The user leaves the app: the activity shown is paused, stopped and destroyed, and the process
     * lifecycle stops (700 ms later). Call it in @After too, as the process lifecycle outlives a test.
     */
    fun leave() {
        // finish comes first, so the activity sees isFinishing while it is paused, stopped and
        // destroyed.
        current?.get()?.finish()
        current?.pause()?.stop()?.destroy()
        current = null
        // 1000 ms outlasts the 700 ms after which the process lifecycle stops.
        runFor(1000)
        newProcess()
    }

    /** A new process starts without the statics of the one before (FileProvider keeps its roots per authority). */
    private fun newProcess() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The first start as the user goes through it, from the launcher to the main screen. */
    fun toMainScreen(): MainActivity {
        val startup = launch()
        // The dialog's OK leads to the permission request, which grantLocation answers.
        waitFor("the permission explanation") { startup.shown(PermissionExplanationDialog::class.java) }
            .requireDialog().findViewById<View>(R.id.okButton).performClick()
        grantLocation(startup)
        // Either page may come, depending on what the splash found.
        waitFor("the welcome page or the device list") {
            startup.shown(WelcomeFragment::class.java) ?: startup.shown(SelectDeviceFragment::class.java)
        }
        pickStandIn(startup)
        // Waiting on the view means the fragment is laid out before the click.
        waitFor("the set-up page") { startup.shown(SetupDeviceFragment::class.java)?.view }
            .findViewById<View>(R.id.doneButton).performClick()
        return follow(MainActivity::class.java)
    }

    /** The user allows the location in the system dialog that the app asked for. */
    fun grantLocation(activity: Activity) {
        // The request exists once the app has asked. The shadow grants the permission before the
        // result arrives, so checks made on the result pass.
        val request = waitFor("the permission request") { shadowOf(activity).lastRequestedPermission }
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Waits for the stand-in on the device list and taps the button under it; on the welcome page
     * the user taps the search button once it shows (a player found during the splash is not
     * announced again until the next search).
     */
    fun pickStandIn(startup: StartupActivity, tap: Boolean = true): View {
        val list = waitFor("the stand-in in the device list") {
            // The start button is tapped on every poll while it shows; the block's value is only
            // the device list view, once it names the device.
            startup.shown(WelcomeFragment::class.java)?.view?.findViewById<View>(R.id.welcomeStartButton)
                ?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            startup.shown(SelectDeviceFragment::class.java)?.view
                ?.takeIf { it.findViewById<android.widget.TextView>(R.id.deviceName)?.text == device.state.name }
        }
        // With tap false, the view is returned untouched for the caller to inspect.
        if (tap) list.findViewById<View>(R.id.nextButton).performClick()
        return list
    }

    /** The visible fragment of [type] in the activity, its fragments' children and their dialogs. */
    fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T? = supportFragmentManager.find(type)

    /**
     * The search is depth first. A match that is neither visible nor a showing dialog is passed
     * over, but its children are still searched. Only added fragments are descended into.
     */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
        if (type.isInstance(it) && (it.isVisible || (it is DialogFragment && it.dialog?.isShowing == true))) type.cast(it)
        else if (it.isAdded) it.childFragmentManager.find(type) else null
    }

    private fun bindUpnpService() {
        // An earlier service is destroyed before a new one is set up.
        stopUpnpService()
        val service = Robolectric.setupService(AndroidUpnpServiceImpl::class.java).also { upnpService = it }
        boundApp = app
        val intent = Intent(app, AndroidUpnpServiceImpl::class.java)
        // Binding with this intent yields the binder of the service set up here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, AndroidUpnpServiceImpl::class.java), service.onBind(intent))
    }

    /**
     * The fragment callbacks are registered recursively for each FragmentActivity, so child
     * fragments count as screens too.
     */
    private object Screens : ActivityLifecycleCallbacks, FragmentManager.FragmentLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, state: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
        }
        override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) {
            // Each resume is noted, so a fragment resumed twice appears twice.
            screens.add(fragment.javaClass.simpleName)
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private fun stopUpnpService() {
        upnpService?.onDestroy()
        upnpService = null
        boundApp = null
        // Cleared, so the next show does not pause a controller left from the old run.
        current = null
    }
}
