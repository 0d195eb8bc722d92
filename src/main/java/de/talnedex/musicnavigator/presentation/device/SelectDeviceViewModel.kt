/*
 * Backs a device selection screen. On creation it subscribes to the discovered player list and to
 * the discovery mode, and republishes both as LiveData for the view. User actions either restart
 * discovery or start setup of a chosen device, and a setup failure is reported through a separate
 * error flag. The subscriptions are disposed when the model is cleared.
 */
package de.talnedex.musicnavigator.presentation.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.BaseCompletableObserver
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.domain.interactor.device.StartDeviceSetup
import de.talnedex.musicnavigator.domain.model.DiscoveryMode
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.presentation.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

import javax.inject.Inject

class SelectDeviceViewModel @Inject constructor(
    private val getPlayers: GetDiscoveredPlayers,
    private val getDiscoveryMode: GetDiscoveryMode,
    private val restartDiscovery: RestartDiscovery,
    private val startDeviceSetup: StartDeviceSetup
) : ViewModel() {

    /**
     * Holds the last non-empty player list, mapped to view models. It stays unset until the first
     * non-empty emission.
     */
    val discoveredDevices: MutableLiveData<List<PlayerDeviceView>> = MutableLiveData<List<PlayerDeviceView>>()
    /**
     * True when discovery is not filtering players, which is the inverse of the mode's
     * filterPlayers flag.
     */
    val allDevicesMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val showConnectionError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        getPlayers.execute(object : LogErrorFlowableObserver<List<PlayerDevice>>() {
            override fun onNext(t: List<PlayerDevice>) {
                // An empty emission leaves the previous list on screen instead of clearing it.
                if (t.isEmpty()) {
                    return
                }
                discoveredDevices.value = t.map { PlayerDeviceMapper.mapToView(it) }
            }
        })
        getDiscoveryMode.execute(object : LogErrorFlowableObserver<DiscoveryMode>() {
            override fun onNext(t: DiscoveryMode) {
                allDevicesMode.value = !t.filterPlayers
            }
        })
    }

    override fun onCleared() {
        Timber.v("onCleared: ")
        getPlayers.dispose()
        startDeviceSetup.dispose()
        getDiscoveryMode.dispose()
        super.onCleared()
    }

    fun refresh() {
        restartDiscovery.execute()
    }

    fun refreshToggleFilter() {
        Timber.d("refreshToggleFilter")
        // Passing true instead of the default parameter is what separates this restart from
        // refresh.
        restartDiscovery.execute(params = true)
    }

    fun selectDevice(device: PlayerDeviceView) {
        Timber.d("selectDevice: executing = ${startDeviceSetup.isExecuting}, device = $device")
        // A tap while setup is still running is ignored, so setups started from this model do not
        // overlap.
        if (startDeviceSetup.isExecuting) {
            return
        }
        val deviceData = PlayerDeviceMapper.mapFromView(device)
        startDeviceSetup.execute(object : BaseCompletableObserver() {
            override fun onComplete() {
                Timber.v("onComplete: ")
            }

            override fun onError(exception: Throwable) {
                Timber.e(exception, "selectDevice/onError: $exception")
                // postValue lets the flag be set from whatever thread the error arrives on.
                showConnectionError.postValue(true)
            }

        }, deviceData)
    }

}
