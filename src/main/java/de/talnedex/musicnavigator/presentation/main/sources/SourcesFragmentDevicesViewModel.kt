/*
 * Feeds the sources page from device use cases. The current player and device status are
 * subscribed at construction and mapped into view types. The configured players are fetched only
 * when asked for and published as a one-shot event. Choosing a player or toggling power is sent
 * back with failures only logged, and the three stream subscriptions are disposed in onCleared.
 */
package de.talnedex.musicnavigator.presentation.main.sources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.device.GetConfiguredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus
import de.talnedex.musicnavigator.domain.interactor.device.SetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.ToggleDevicePower
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.presentation.mapper.DeviceStatusMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.presentation.model.DeviceStatusView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

/**
 * The player shown on the sources page: its name and connection, its power state, and the list
 * of configured players to switch to.
 */
class SourcesFragmentDevicesViewModel(
    private val getCurrentPlayer: GetCurrentPlayer,
    private val getConfiguredPlayers: GetConfiguredPlayers,
    private val setCurrentPlayer: SetCurrentPlayer,
    private val getDeviceStatus: GetDeviceStatus,
    private val toggleDevicePower: ToggleDevicePower
) : ViewModel() {

    val currentPlayer = MutableLiveData<PlayerDeviceView>()
    val deviceStatus = MutableLiveData<DeviceStatusView>()

    /**
     * Set once per request and cleared again, so each request opens the devices dialog once.
     */
    val configuredDevices = MutableLiveData<List<PlayerDeviceView>?>()

    init {
        getCurrentPlayer.execute(object : LogErrorFlowableObserver<PlayerDevice>() {
            override fun onNext(t: PlayerDevice) {
                currentPlayer.value = PlayerDeviceMapper.mapToView(t)
            }
        })
        getDeviceStatus.execute(object : LogErrorFlowableObserver<DeviceStatus>() {
            override fun onNext(t: DeviceStatus) {
                deviceStatus.value = DeviceStatusMapper.mapToView(t)
            }
        })
    }

    override fun onCleared() {
        getCurrentPlayer.dispose()
        getDeviceStatus.dispose()
        // Included because loadConfiguredDevices starts it; that method also calls dispose on it
        // before its first execute.
        getConfiguredPlayers.dispose()
        super.onCleared()
    }

    fun loadConfiguredDevices() {
        getConfiguredPlayers.dispose()
        getConfiguredPlayers.execute(object : LogErrorFlowableObserver<List<PlayerDevice>>() {
            override fun onNext(t: List<PlayerDevice>) {
                // Setting value calls active observers at once, so each emission reaches them as
                // the list and then null. An observer that becomes active afterwards, for instance
                // after a rotation, gets only null. With two players, an observer sees a list of
                // two once and then null. Observers must therefore ignore null, and the dialog is
                // not reopened.
                configuredDevices.value = t.map { PlayerDeviceMapper.mapToView(it) }
                configuredDevices.value = null
            }
        })
    }

    fun setCurrentPlayer(device: PlayerDeviceView) {
        Timber.d("setCurrentPlayer: $device")
        // currentPlayer is not set here; it changes only when the getCurrentPlayer stream emits.
        setCurrentPlayer.execute(LogErrorCompletableObserver(), PlayerDeviceMapper.mapFromView(device))
    }

    fun switchPower() {
        toggleDevicePower.execute(LogErrorCompletableObserver())
    }
}
