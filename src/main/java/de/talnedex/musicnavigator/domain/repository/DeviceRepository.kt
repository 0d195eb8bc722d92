package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.AutoConnectMode
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.VolumeInfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The player the app is connected to: choosing it, the connection, its saved list, power,
 * volume, speakers, favourites and network set-up.
 */
interface DeviceRepository {
    // Setup mode
    fun setCurrentDevice(device: PlayerDevice): Completable
    fun getCurrentDevice(): Observable<PlayerDevice>
    /**
     * Emits true when the current device was removed; the main screen then starts adding a device.
     */
    fun getCurrentDeviceRemoved(): Observable<Boolean>

    // Connection
    fun connect(): Completable
    fun disconnect(): Completable
    fun getConnectionError(): Observable<Throwable>

    // Saved devices
    /**
     * Marks the current device as set up and saves it.
     */
    fun saveCurrentDevice(): Completable
    fun getSavedDevices(): Single<List<PlayerDevice>>
    /**
     * A Single, so it gives one answer and no later changes.
     */
    fun getLastConnectedDevice(): Single<PlayerDevice>
    fun clearDatabase(): Completable
    /**
     * Takes the device's String id, unlike removeFavorite, which takes Int ids.
     */
    fun removeDevice(deviceId: String): Completable

    // Device power
    fun getDeviceStatus(): Observable<DeviceStatus>
    fun hasDeviceStatus(): Single<Boolean>
    /**
     * Emits when the device powers off; the value tells whether it went to app standby.
     */
    fun getDevicePowerState(): Observable<Boolean>
    fun togglePower(): Completable

    // Volume
    fun getVolume(): Observable<VolumeInfo>
    fun setVolume(level: Int): Completable
    fun volumeUp(): Completable
    fun volumeDown(): Completable
    fun toggleMute(): Completable
    /**
     * SpA and SpB each have a toggle and explicit on and off calls; use the explicit ones where
     * the end state matters.
     */
    fun toggleSpA(): Completable
    fun toggleSpB(): Completable
    fun turnSpAOn(): Completable
    fun turnSpAOff(): Completable
    fun turnSpBOn(): Completable
    fun turnSpBOff(): Completable
    fun toggleVolumeZone(): Completable

    // Reconfiguration
    fun reconfigureDevice(): Completable
    fun getDeviceForReconfigure(): Observable<PlayerDevice>
    fun clearReconfiguredDevice(): Completable

    // Favorites
    fun addFavorite(): Completable
    /**
     * presetNo picks the favourite within the given source.
     */
    fun removeFavorite(sourceId: Int, presetNo: Int): Completable

    // Auto connect
    fun getAutoConnectMode(): Observable<AutoConnectMode>
    fun setAutoConnectEnabled(enabled: Boolean): Completable

    // Network settings
    fun getAvailableNetworks(): Single<List<NetworkInfo>>
    fun saveNetworkConfiguration(network: NetworkInfo): Completable
}
