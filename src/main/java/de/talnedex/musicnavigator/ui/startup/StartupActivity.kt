/*
 * Drives the startup flow by turning the StartupViewModel's startupState into fragments in one
 * container, and launches the main activity once a device is ready. It also turns view-model
 * events into platform actions: the location permission check, the WLAN lost popup, the WLAN
 * wizard and sending a log archive by mail. Launch extras can skip the splash and jump straight to
 * adding or reconfiguring a device. The showSplash flag ties onCreate, requestPermission and
 * onResume together, so that the splash timer is skipped for one resume after those paths. WLAN
 * loss is observed only while the flow is past SPLASH.
 */
package de.talnedex.musicnavigator.ui.startup

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.model.StartupState
import de.talnedex.musicnavigator.presentation.startup.StartupViewModel
import de.talnedex.musicnavigator.presentation.startup.StartupViewModelFactory
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import de.talnedex.musicnavigator.ui.base.BaseActivity
import de.talnedex.musicnavigator.ui.base.toDateTimeString
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.WlanLostPopup
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class StartupActivity : BaseActivity() {

    companion object {

        const val ARG_ADD_NEW_DEVICE = "add_new_device"
        const val ARG_RECONFIGURE_DEVICE = "reconfigure_device"

        /**
         * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
         * other code reach only super.
         */
        const val PERMISSION_REQUEST_CODE = 12
        /**
         * Looking the popup up by this tag means a second one is never stacked, and the open one
         * can be found again to dismiss it.
         */
        const val WLAN_LOST_POPUP_TAG = "wlanLostPopup"
    }

    @Inject lateinit var viewModelFactory: StartupViewModelFactory
    @Inject lateinit var uiNavigator: UINavigator

    private lateinit var startupViewModel: StartupViewModel

    /**
     * Read and then reset to true by every onResume, so setting it to false suppresses
     * startSplashTimer for exactly the next resume.
     */
    private var showSplash = true

    /**
     * Treats wlanLost as a one-shot event: after it is handled the value is set back to null, and
     * the null guard makes that reset emission do nothing.
     */
    private val wlanStateObserver = Observer<Boolean> {wlanLost ->
        wlanLost?.let {
            if(it) {
                showWlanLostPopup()
            } else {
                hideWlanLostPopup()
            }
            startupViewModel.wlanLost.value = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate: savedInstanceState is null: ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        // Obtained through the provider, so the same view model and its startupState survive
        // recreation of the activity.
        startupViewModel = ViewModelProviders.of(this, viewModelFactory).get(StartupViewModel::class.java)

        // Either extra skips the splash timer. If both are present, the reconfigure state is
        // applied last. Only a view model still at the splash takes them, so a rotation keeps the
        // user's progress.
        intent.extras?.takeIf { startupViewModel.startupState.value == StartupState.SPLASH }?.let {
            if (it.containsKey(ARG_ADD_NEW_DEVICE)) {
                Timber.v("onCreate: toAddNewDeviceState")
                showSplash = false
                startupViewModel.toAddNewDeviceState()
            }
            if (it.containsKey(ARG_RECONFIGURE_DEVICE)) {
                // A missing or null parcelable leaves the state untouched, and showSplash stays
                // true for this extra.
                val device = it.getParcelable<PlayerDeviceView>(ARG_RECONFIGURE_DEVICE)
                Timber.v("onCreate: reconfigureDevice: $device")
                device?.let {
                    showSplash = false
                    startupViewModel.toReconfigureDevice(it)
                }
            }
        }

        Timber.v("onCreate: startupState = ${startupViewModel.startupState.value}")
        // A fresh start renders the current state at once. After recreation only showSplash is
        // recomputed: a recreation while in SELECT_DEVICE gives false, so the resume does not
        // restart the splash timer.
        if (savedInstanceState == null) {
            // The !! assumes startupState always holds a value by the time onCreate runs.
            handleStartupState(startupViewModel.startupState.value!!)
        } else {
            showSplash = startupViewModel.startupState.value == StartupState.SPLASH
        }
        observeDataChanges()
    }

    override fun onResume() {
        Timber.v("onResume: showSplash=$showSplash")
        // Example: a normal launch starts the timer. A launch with ARG_ADD_NEW_DEVICE skips it
        // once, and later resumes start it again.
        if(showSplash) {
            startupViewModel.startSplashTimer()
        }
        showSplash = true
        super.onResume()
    }

    private fun observeDataChanges() {
        startupViewModel.startupState.observe(this,
            Observer<StartupState> { state ->
                handleStartupState(state)
                Timber.v("startupState: $state, wlanLostObservers = ${startupViewModel.wlanLost.hasObservers()}")
                // WLAN loss is reported only after the splash. The hasObservers check avoids
                // attaching the observer again on every state change, and a return to SPLASH
                // detaches it.
                if(state != StartupState.SPLASH) {
                    if (!startupViewModel.wlanLost.hasObservers()) {
                        startupViewModel.wlanLost.observe(this, wlanStateObserver)
                    }
                } else {
                    startupViewModel.wlanLost.removeObserver(wlanStateObserver)
                }
            })

        startupViewModel.logsArchive.observe(this,
            Observer<String> {data ->
                data?.let {
                    // The timestamp is read when the archive arrives and only goes into the mail
                    // subject.
                    sendLogs(data, startupViewModel.logsTimestamp)
                }
            })

        startupViewModel.showWlanWizard.observe(this,
            Observer<Unit> {
                uiNavigator.startWlanWizardActivity(this)
            })

        // true means request the permission if it is missing. false means only report the current
        // state, with DENIED and no rationale sharpened to DENIED_FOREVER. The second argument to
        // setPermissionGranted is true on the request path and false on the report-only path.
        startupViewModel.checkPermission.observe(this,
            Observer<Boolean> {withRequest ->
                withRequest?.let {
                    if (withRequest) {
                        val granted = isPermissionGranted(ACCESS_FINE_LOCATION)
                        if(granted == StartupViewModel.PermissionState.DENIED) {
                            requestPermission(ACCESS_FINE_LOCATION)
                        } else {
                            startupViewModel.setPermissionGranted(granted, true)
                        }
                    } else {
                        // Below API level O this stays false, but there isPermissionGranted
                        // returns GRANTED, so the DENIED_FOREVER mapping cannot apply.
                        var showRationale = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            showRationale = showExplanation(ACCESS_FINE_LOCATION)
                        }
                        val state = isPermissionGranted(ACCESS_FINE_LOCATION)
                        val granted = if(state == StartupViewModel.PermissionState.DENIED && !showRationale){
                            StartupViewModel.PermissionState.DENIED_FOREVER
                        } else {
                            state
                        }

                        Timber.v("checkPermission: withoutRequest: granted = $granted, showRationale = $showRationale, state = $state")
                        startupViewModel.setPermissionGranted(granted, false)
                    }
                }
            })
    }

    private fun handleStartupState(state: StartupState) {
        Timber.v("handleStartupState: $state")
        when (state) {
            StartupState.SPLASH -> showFragment(SplashFragment())
            StartupState.WELCOME -> showFragment(WelcomeFragment())
            StartupState.SELECT_DEVICE -> {
                // Only a step back from SETUP_DEVICE slides; reaching SELECT_DEVICE from any other
                // state swaps the fragment without animation.
                if(startupViewModel.previousState == StartupState.SETUP_DEVICE){
                    showFragmentAnimated(SelectDeviceFragment())
                } else {
                    showFragment(SelectDeviceFragment())
                }
            }
            StartupState.SETUP_DEVICE -> showFragmentAnimated(SetupDeviceFragment())
            StartupState.DEVICE_READY -> {
                // Leaves the startup screens for the main activity; states not listed in this when
                // show nothing.
                uiNavigator.startMainActivity(this)
            }
            else -> {}
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * Going back from SETUP_DEVICE slides the new fragment in from the left and the old one out to
     * the right. Every other transition, such as SELECT_DEVICE to SETUP_DEVICE, slides the other
     * way.
     */
    private fun showFragmentAnimated(fragment: Fragment) {
        val enterAnimation =
            if (startupViewModel.previousState == StartupState.SETUP_DEVICE)
                R.anim.enter_from_left
            else
                R.anim.enter_from_right
        val exitAnimation =
            if (startupViewModel.previousState == StartupState.SETUP_DEVICE)
                R.anim.exit_to_right
            else
                R.anim.exit_to_left

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation)
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun showWlanLostPopup() {
        Timber.v("showWlanLostPopup: ")
        // An existing popup under the tag is left as it is; only when none is found is a new
        // WlanLostPopup shown.
        supportFragmentManager.findFragmentByTag(WLAN_LOST_POPUP_TAG)?.let {
        } ?: WlanLostPopup().show(supportFragmentManager, WLAN_LOST_POPUP_TAG)
    }

    private fun hideWlanLostPopup() {
        Timber.v("hideWlanLostPopup: ")
        // The cast assumes whatever holds this tag is a WlanLostPopup, as showWlanLostPopup put it
        // there.
        supportFragmentManager.findFragmentByTag(WLAN_LOST_POPUP_TAG)?.let {
            (it as WlanLostPopup).dismiss()
        }
    }

    private fun sendLogs(archive: String, timestamp: Long) {
        val subject = getString(R.string.send_logs_subject, BuildConfig.VERSION_NAME, timestamp.toDateTimeString())
        val body = getString(R.string.send_logs_body)
        val email = getString(R.string.android_logs_email)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)

        // Turns the archive path into a content URI through the configured FileProvider authority,
        // and the grant flags let the chosen mail app open the attachment.
        val logs = FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), File(archive))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, logs)

        startActivity(Intent.createChooser(intent, "Send Logs"))
    }

    private fun isPermissionGranted(permission: String): StartupViewModel.PermissionState {
        // Below API level O the result is GRANTED without asking the system.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            StartupViewModel.PermissionState.GRANTED
        } else if (checkSelfPermission(permission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            StartupViewModel.PermissionState.GRANTED
        } else {
            StartupViewModel.PermissionState.DENIED
        }
    }

    private fun requestPermission(permission: String) {
        Timber.v("requestPermission: ")
        // Set before the system dialog appears, so the resume that follows the dialog does not
        // restart the splash timer.
        showSplash = false
        // On the explanation path the dialog is shown first. The request is recorded as made and
        // sent only when the dialog is dismissed; the direct path records nothing.
        if (showExplanation(permission)) {
            val explanationDialog = PermissionExplanationDialog()
            explanationDialog.setOnDismissAction {
                startupViewModel.setPermissionRequested()
                requestPermissions(
                    arrayOf(permission),
                    PERMISSION_REQUEST_CODE
                )
            }
            explanationDialog.show(
                supportFragmentManager,
                "PERMISSION_EXPLANATION"
            )
        } else {
            requestPermissions(
                arrayOf(permission),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Returns false only when the system wants no rationale and a request was already recorded.
     * Example: on a first run nothing is recorded, so the result is true. After a denial with no
     * further rationale, both checks fail and the result is false.
     */
    private fun showExplanation(permission: String): Boolean {
        if(!shouldShowRequestPermissionRationale(permission)) {
            if (startupViewModel.isPermissionRequested()) {
                return false
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                Timber.d("onRequestPermissionsResult: permissions = ${permissions.joinToString()}, grantResults = ${grantResults.joinToString()}")
                // Empty result arrays are reported as a plain DENIED rather than DENIED_FOREVER.
                if (permissions.isEmpty() && grantResults.isEmpty()) {
                    startupViewModel.setPermissionGranted(StartupViewModel.PermissionState.DENIED, true)
                } else {
                    // Only the first entry is read, since requestPermission always asks for a
                    // single permission.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission is granted
                        startupViewModel.setPermissionGranted(StartupViewModel.PermissionState.GRANTED, true)
                    } else {
                        // Denied
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            startupViewModel.setPermissionGranted(StartupViewModel.PermissionState.DENIED, true)
                        } else {
                            // A denial with no rationale left to show is treated as permanent, so
                            // the view model can react differently than to a plain DENIED.
                            startupViewModel.setPermissionGranted(StartupViewModel.PermissionState.DENIED_FOREVER, true)
                        }
                    }
                }
                return
            }
        }
    }
}
