/*
 * Tracks the current Wi-Fi SSID and network type and publishes changes through two
 * BehaviorSubjects exposed as Flowables. Below Android P a broadcast receiver listens for
 * connectivity changes. From P on, a default network callback does the same. Both paths re-read
 * type and SSID from the system services and push them into the subjects.
 * registerConnectivityListener starts the system updates and swaps in fresh subjects each time it
 * actually registers. unregisterConnectivityListener tears down only once neither subject has
 * observers.
 */
package de.talnedex.musicnavigator.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build

import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager.NetworkType

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

class WifiConnectionManagerImpl @Inject constructor(
    val context: Context
) : WifiConnectionManager {
    /**
     * Set only after a receiver or callback was registered; it guards against registering twice.
     */
    private var isRegistered = false
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The subjects replay the latest value to new subscribers. They are vars because each
     * registration replaces them.
     */
    private var currentNetworkSubject = BehaviorSubject.create<String>()
    private var networkTypeSubject = BehaviorSubject.create<NetworkType>()
    private var networkReceiver = NetworkReceiver()
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkSSID = getCurrentNetworkSSID()
            // A null SSID, when the supplicant is not COMPLETED, is skipped, so subscribers keep
            // the last SSID.
            if (networkSSID != null) {
                Timber.d("onAvailable: $networkSSID")
                currentNetworkSubject.onNext(networkSSID)
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // The callback arguments are ignored; the type is re-read from the active network
            // instead.
            val networkType = networkType
            Timber.d("onCapabilitiesChanged: $networkType")
            networkTypeSubject.onNext(networkType)
        }

        override fun onLost(network: Network) {
            Timber.v("onLost: $network")
            val networkType = networkType
            Timber.d("onLost: $networkType")
            networkTypeSubject.onNext(networkType)
        }
    }

    private inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Any other action, or a null intent, is ignored.
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                networkTypeSubject.onNext(networkType)
                val networkSSID = getCurrentNetworkSSID()
                if (networkSSID != null) {
                    currentNetworkSubject.onNext(networkSSID)
                }
            }
        }
    }

    override fun getCurrentNetworkSSID(): String? = wifiNetworkSSID

    override fun getCurrentNetworkType(): NetworkType {
        return networkType
    }

    /**
     * Provides current network information.
     */
    override fun updateNetworkInfo() {
        // Pushes current values on demand; distinctUntilChanged downstream keeps unchanged values
        // from reaching subscribers.
        networkTypeSubject.onNext(this.networkType)
        val networkSSID = this.wifiNetworkSSID
        if (networkSSID != null) {
            currentNetworkSubject.onNext(networkSSID)
        }
    }

    /**
     * Non-null only when the supplicant state is COMPLETED; the SSID string is returned exactly as
     * WifiManager gives it.
     */
    private val wifiNetworkSSID: String?
        get() = wifiManager.connectionInfo
            .run { if (supplicantState == SupplicantState.COMPLETED) ssid else null }

    private val networkType: NetworkType
        @Suppress("DEPRECATION")
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Legacy NetworkInfo path: only TYPE_WIFI and TYPE_MOBILE map directly, and no
                // active network gives UNKNOWN.
                return when (connectivityManager.activeNetworkInfo?.type) {
                    ConnectivityManager.TYPE_WIFI -> WifiConnectionManager.NetworkType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> WifiConnectionManager.NetworkType.MOBILE
                    else -> WifiConnectionManager.NetworkType.UNKNOWN
                }
            } else {
                return connectivityManager
                    .getNetworkCapabilities(connectivityManager.activeNetwork)
                    .run {
                        Timber.v("getNetworkType: $this")
                        // Wi-Fi is checked before cellular, so a network reporting both transports
                        // counts as WIFI.
                        when {
                            this == null -> WifiConnectionManager.NetworkType.UNKNOWN
                            this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WifiConnectionManager.NetworkType.WIFI
                            this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> WifiConnectionManager.NetworkType.MOBILE
                            else -> WifiConnectionManager.NetworkType.UNKNOWN
                        }
                    }
            }
        }

    /**
     * Register a listener to receive network information.
     */
    override fun registerConnectivityListener() {
        Timber.d("registerConnectivityListener: $isRegistered")
        if (isRegistered)
            return

        // Fresh subjects for each registration
        networkTypeSubject = BehaviorSubject.create()
        currentNetworkSubject = BehaviorSubject.create()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            context.registerReceiver(
                networkReceiver,
                IntentFilter().apply {
                    @Suppress("DEPRECATION")
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
            )
        } else {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        isRegistered = true
    }

    override fun unregisterConnectivityListener() {
        Timber.d(
                "unregisterConnectivityListener: registered = $isRegistered, " +
                "networkObservers = ${currentNetworkSubject.hasObservers()}, " +
                "typeObservers = ${networkTypeSubject.hasObservers()}")
        // Teardown is skipped while either subject still has observers, so subscriptions must be
        // disposed first. Calling this when not registered does nothing.
        if (isRegistered) {
            if (!currentNetworkSubject.hasObservers() &&
                !networkTypeSubject.hasObservers()
            ) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    context.unregisterReceiver(networkReceiver)
                } else {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                isRegistered = false
            }
        }
    }

    override fun getNetworkChange(): Flowable<String> =
        Completable.fromAction {
            wifiNetworkSSID?.let { currentNetworkSubject.onNext(it) }
        }.andThen(
            Flowable.defer {
                // LATEST keeps only the newest value under backpressure. distinctUntilChanged
                // drops repeats, so a seeded SSID followed by the same SSID from onAvailable is
                // emitted once.
                currentNetworkSubject.toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
            }
        )

    override fun getNetworkTypeChange(): Flowable<NetworkType> =
        Completable.fromAction {
            // Unlike the SSID, the type is always seeded, even when it is UNKNOWN.
            networkTypeSubject.onNext(networkType)
        }.andThen(
            Flowable.defer {
                networkTypeSubject.toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
            }
        ).doOnNext {
            Timber.v("getNetworkTypeChange: $it")
        }
}
