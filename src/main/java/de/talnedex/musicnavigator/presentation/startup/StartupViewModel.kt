package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup
import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.PermissionRequestedSetting
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.presentation.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.model.StartupState
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver
import de.talnedex.musicnavigator.ui.BuildConfig

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Leads through the start: splash and location permission, then either straight to the main
 * screen for a configured player, or welcome, player selection and player setup.
 *
 * The steps after the permission follow the current player: a player that is connected but not
 * set up is being set up, a set-up player is ready; a player that loses its connection during
 * setup returns to the selection.
 */
class StartupViewModel(
    private val getPlayers: GetDiscoveredPlayers,
    private val getCurrentPlayer: GetCurrentPlayer,
    private val collectAppLogs: CollectAppLogs,
    private val setAutoConnect: SetAutoConnectEnabled,
    private val listenNetworkTypeChange: ListenNetworkTypeChange,
    private val wifiConnectionManager: WifiConnectionManager,
    private val permissionRequestedSetting: PermissionRequestedSetting,
    private val startDeviceSetup: StartDeviceSetup
) : ViewModel() {

    /**
     * SPLASH_DELAY is 2000 ms, so the check starts two seconds after the last startSplashTimer
     * call.
     */
    companion object {
        // milliseconds
        const val SPLASH_DELAY: Long = 2000
    }

    /**
     * The state only goes to the log; the start goes on the same way for all three.
     */
    enum class PermissionState {
        GRANTED,
        DENIED,
        DENIED_FOREVER
    }

    val startupState = MutableLiveData<StartupState>()
    /**
     * The state before the last change; a repeated state leaves it untouched.
     */
    var previousState: StartupState? = null
        private set

    val wlanLost = MutableLiveData<Boolean>()
    val logsArchive = MutableLiveData<String>()
    var logsTimestamp: Long = 0
        private set
    val showWlanWizard = MutableLiveData<Unit>()

    /**
     * true asks the activity to check the permission and request it if needed, false to check it
     * only; reset to null once answered.
     */
    val checkPermission = MutableLiveData<Boolean>()

    private var currentPlayer: PlayerDeviceView? = null
    private var splashTimer: Disposable? = null
    /**
     * Set once the first answer arrives; later splash timers then ask for a check without a
     * request.
     */
    private var permissionChecked = false

    init {
        startupState.value = StartupState.SPLASH

        getCurrentPlayer.execute(object : LogErrorFlowableObserver<PlayerDevice>() {
            override fun onNext(t: PlayerDevice) {
                onCurrentPlayer(PlayerDeviceMapper.mapToView(t))
            }
        })
        getPlayers.execute(object : LogErrorFlowableObserver<List<PlayerDevice>>() {
            override fun onNext(t: List<PlayerDevice>) {
                // The welcome page gives way to the selection once a player has been found.
                if (t.isNotEmpty() && startupState.value == StartupState.WELCOME) {
                    changeState(StartupState.SELECT_DEVICE)
                }
            }
        })
        listenNetworkTypeChange.execute(object : LogErrorFlowableObserver<WifiConnectionManager.NetworkType>() {
            override fun onNext(t: WifiConnectionManager.NetworkType) {
                // Any network type other than WIFI counts as lost; only a real change is posted.
                val lost = t != WifiConnectionManager.NetworkType.WIFI
                if (wlanLost.value != lost) wlanLost.value = lost
            }
        })
    }

    override fun onCleared() {
        splashTimer?.dispose()
        getCurrentPlayer.dispose()
        getPlayers.dispose()
        listenNetworkTypeChange.dispose()
        collectAppLogs.dispose()
        super.onCleared()
    }

    /**
     * Restarts the splash countdown; when it ends the permission is checked with a request.
     */
    fun startSplashTimer() {
        // Once past the splash the timer is not restarted, so a later call cannot ask for the
        // permission again.
        if (startupState.value != StartupState.SPLASH) return
        splashTimer?.dispose()
        splashTimer = Completable.timer(SPLASH_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // true before any answer, so the first check may request; afterwards only a check
                // follows.
                checkPermission.value = !permissionChecked
            }
    }

    fun isPermissionRequested(): Boolean = permissionRequestedSetting.get()

    fun setPermissionRequested() {
        permissionRequestedSetting.set(true)
    }

    /**
     * Without the permission the app still starts, only the network name stays unknown.
     */
    fun setPermissionGranted(state: PermissionState, withRequest: Boolean) {
        Timber.d("setPermissionGranted: $state, withRequest = $withRequest")
        checkPermission.value = null
        permissionChecked = true
        // A late answer after the splash only records the check and changes no state.
        if (startupState.value != StartupState.SPLASH) return
        // On a player's own access point the Wi-Fi wizard is shown and the state stays at splash.
        if (isAccessPointConnection(wifiConnectionManager.getCurrentNetworkSSID() ?: WifiConnectionManager.UNKNOWN_NETWORK)) {
            showWlanWizard.value = Unit
            return
        }
        val player = currentPlayer
        if (player != null && player.setup) {
            toReadyState()
        } else {
            changeState(StartupState.WELCOME)
        }
    }

    fun toAddNewDeviceState() {
        // Auto-connect is off while a player is chosen; toReadyState turns it on again.
        setAutoConnect.execute(params = false)
        changeState(StartupState.SELECT_DEVICE)
    }

    fun toReconfigureDevice(device: PlayerDeviceView) {
        setAutoConnect.execute(params = false)
        // The selection shows until setup has started; only then does the state move to setup.
        changeState(StartupState.SELECT_DEVICE)
        startDeviceSetup.execute(object : LogErrorCompletableObserver() {
            override fun onComplete() {
                changeState(StartupState.SETUP_DEVICE)
            }
        }, PlayerDeviceMapper.mapFromView(device))
    }

    fun sendLogs() {
        // The same timestamp goes to the collector and to logsTimestamp, so both name the same
        // archive.
        val timestamp = System.currentTimeMillis()
        collectAppLogs.execute(object : LogErrorFlowableObserver<String>() {
            override fun onNext(t: String) {
                logsTimestamp = timestamp
                logsArchive.value = t
            }
        }, timestamp)
    }

    private fun onCurrentPlayer(player: PlayerDeviceView) {
        Timber.d("onCurrentPlayer: ${player.friendlyName}, setup = ${player.setup}, ${player.connectionState}, state = ${startupState.value}")
        currentPlayer = player
        when (startupState.value) {
            // The configured player may be known only after the splash, as the start reads it
            // from the database.
            StartupState.WELCOME -> {
                // A set-up player goes straight to ready, a connected new player to setup;
                // otherwise welcome stays.
                if (player.setup) {
                    toReadyState()
                } else if (player.connectionState == ConnectionStateView.CONNECTED) {
                    changeState(StartupState.SETUP_DEVICE)
                }
            }
            StartupState.SELECT_DEVICE -> {
                if (player.connectionState == ConnectionStateView.CONNECTED && !player.setup) {
                    changeState(StartupState.SETUP_DEVICE)
                }
            }
            // A player lost during setup returns to the selection; CONNECTING keeps the setup
            // step.
            StartupState.SETUP_DEVICE -> {
                if (player.setup) {
                    toReadyState()
                } else if (player.connectionState == ConnectionStateView.DISCONNECTED
                    || player.connectionState == ConnectionStateView.BROKEN
                ) {
                    changeState(StartupState.SELECT_DEVICE)
                }
            }
            else -> {}
        }
    }

    private fun toReadyState() {
        setAutoConnect.execute(params = true)
        changeState(StartupState.DEVICE_READY)
    }

    private fun changeState(state: StartupState) {
        // A repeated state is ignored, so observers and previousState see only real changes.
        if (startupState.value == state) return
        previousState = startupState.value
        startupState.value = state
    }

    /**
     * A player in access-point mode offers its own Wi-Fi; the SSID may be reported in quotes.
     */
    private fun isAccessPointConnection(ssid: String): Boolean {
        val name = ssid.replace("\"", "")
        // The access-point name looked for depends on the build flavor; other flavors never match.
        return when (BuildConfig.FLAVOR) {
            "berbel" -> name == "berbel AP"
            "ta" -> name.startsWith("T+A AP\u001c")
            else -> false
        }
    }
}
