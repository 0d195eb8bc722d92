/*
 * Contract for reading the current network's SSID and type, streaming changes to either, and
 * registering or unregistering the connectivity listener that implementations use to track them.
 */
package de.talnedex.musicnavigator.domain.repository

import io.reactivex.Flowable

interface WifiConnectionManager {

    /**
     * Constant that should be used when network name/SSID cannot be detected.
     */
    companion object {
        const val UNKNOWN_NETWORK = "unknown"
    }

    enum class NetworkType {
        WIFI, MOBILE, UNKNOWN
    }

    fun getCurrentNetworkSSID(): String?

    fun getCurrentNetworkType(): NetworkType

    fun getNetworkChange(): Flowable<String>

    fun getNetworkTypeChange(): Flowable<NetworkType>

    fun registerConnectivityListener()

    fun unregisterConnectivityListener()

    fun updateNetworkInfo()

}
