/*
 * Holds the state of a step-based Wi-Fi setup wizard. Construction resets the steps to 0 and
 * starts the wizard. Once that completes, it loads the available networks, which raises maxStep to
 * 1 and appends a manual-entry item. It also flags a mobile-data connection and watches network
 * changes, signalling returnToStartup when the device is no longer on the access point. The view
 * moves between steps with toNextStep, toPrevStep and setStep and picks a network with
 * selectNetwork; saveNetwork then sends the chosen configuration and returns to startup on
 * success.
 */
package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnedex.musicnavigator.ui.BuildConfig
import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.presentation.mapper.NetworkInfoViewMapper
import de.talnedex.musicnavigator.presentation.model.NetworkInfoView
import de.talnedex.musicnavigator.presentation.model.NetworkInterfaceViewType
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver
import timber.log.Timber

class WlanWizardViewModel(
    private val getAvailableNetworks: GetAvailableNetworks,
    private val startWlanWizard: StartWlanWizard,
    private val saveNetworkConfiguration: SaveNetworkConfiguration,
    private val listenNetworkChange: ListenNetworkChange,
    wifiConnectionManager: WifiConnectionManager
) :
    ViewModel() {

    /**
     * currentStep is the page shown. maxStep is the furthest reachable step: 0 before the networks
     * load, 1 after they load, and 3 once a network is chosen.
     */
    val currentStep = MutableLiveData<Int>()
    val maxStep = MutableLiveData<Int>()
    val availableNetworks = MutableLiveData<List<NetworkInfoView>>()
    val selectedNetwork = MutableLiveData<NetworkInfoView>()
    /**
     * The Unit-typed fields serve as one-shot signals to the view rather than holding data.
     */
    val fillNewConfiguration = MutableLiveData<Unit>()
    val returnToStartup = MutableLiveData<Unit>()
    val startSaveNetworks = MutableLiveData<Unit>()
    val showMobileDataAlert = MutableLiveData<Boolean>()

    init {
        currentStep.value = 0
        maxStep.value = 0

        startWlanWizard.execute(object : LogErrorCompletableObserver() {
            override fun onComplete() {
                // Clears the mobile-data alert once the wizard start completes; only then is the
                // network list requested.
                showMobileDataAlert.value = false
                getNetworks()
            }
        })

        val networkType = wifiConnectionManager.getCurrentNetworkType()
        Timber.v("getCurrentNetworkType: $networkType")
        if (networkType == WifiConnectionManager.NetworkType.MOBILE) {
            showMobileDataAlert.value = true
        }


        listenNetworkChange.execute(object : LogErrorFlowableObserver<String>() {
            override fun onNext(t: String) {
                Timber.v("onNetworkChange: $t")

                // A reported value of "unknown" is ignored, so an unresolved SSID never sends the
                // user back to startup.
                if (t == "unknown") return

                if (!isAccessPointConnection(t)) {
                    returnToStartup.value = Unit
                }
            }
        })

    }

    override fun onCleared() {
        super.onCleared()
        listenNetworkChange.cancel()
        startWlanWizard.dispose()
        getAvailableNetworks.dispose()
        saveNetworkConfiguration.dispose()
    }

    private fun getNetworks() {
        getAvailableNetworks.execute(object : LogErrorFlowableObserver<List<NetworkInfo>>() {
            override fun onNext(networkInfoList: List<NetworkInfo>) {
                Timber.v("onNext: $networkInfoList")

                processNetworks(
                    networkInfoList.map {
                        NetworkInfoViewMapper.mapToView(it)
                    }
                )
            }
        })
    }

    private fun processNetworks(networks: List<NetworkInfoView>) {
        // Any emitted list, even an empty one, unlocks step 1, and each new emission replaces the
        // shown list.
        maxStep.value = 1

        // A manual-input entry is always appended last, so the list is never empty, e.g. three
        // scanned networks give four entries.
        availableNetworks.value = networks.toMutableList().apply {
            add(
                NetworkInfoView(
                    endpoint = "/network/interfaces/70F11C0B2A5D",
                    name = "Manual entering",
                    type = NetworkInterfaceViewType.OTHER,
                    isManualInput = true
                )
            )
        }
    }

    // The SSID may be reported wrapped in quotes, so they are stripped before matching the device's access point name.
    private fun isAccessPointConnection(ssid: String): Boolean {

        // Matching depends on the build flavor. One flavor needs an exact name after quote
        // removal, another needs a prefix, and any other flavor never counts as an access-point
        // connection, so there any known network change returns to startup.
        if (BuildConfig.FLAVOR == "berbel") {
            Timber.d("isAccessPointConnection: flavour = [${BuildConfig.FLAVOR}], current SSID = [${ssid}]")
            return ssid.replace("\"", "") == "berbel AP"
        } else if (BuildConfig.FLAVOR == "ta") {
            Timber.d("isAccessPointConnection: flavour = [${BuildConfig.FLAVOR}], current SSID = [${ssid}]")

            // The length check runs on the raw value, including any quotes, before they are
            // stripped.
            return if (ssid.length >= 7) {
                ssid.replace("\"", "").startsWith("T+A AP\u001c")
            } else {
                false
            }
        } else {
            return false
        }
    }

    fun toNextStep() {
        // Both step moves do nothing while currentStep is null, and this code does not bound them
        // by 0 or maxStep.
        currentStep.value?.let {
            currentStep.value = it + 1
        }
    }

    fun toPrevStep() {
        currentStep.value?.let {
            currentStep.value = it - 1
        }
    }

    fun setStep(step: Int) {
        currentStep.value = step
        // Entering step 3 pulses fillNewConfiguration: observers get Unit and then null, so the
        // retained value is null and a later observer does not receive the Unit again.
        if (step == 3) {
            fillNewConfiguration.value = Unit
            fillNewConfiguration.value = null
        }
    }

    fun selectNetwork(network: NetworkInfoView?) {
        // Clearing the selection drops maxStep back to 1, while choosing a network allows steps up
        // to 3.
        maxStep.value = if (network == null) {
            1
        } else {
            3
        }

        selectedNetwork.value = network
    }

    fun saveNetwork() {
        // startSaveNetworks is signalled before the save call starts.
        startSaveNetworks.value = Unit

        // A network must be selected first; with none, the !! throws a NullPointerException before
        // anything is saved.
        val networkInfo = selectedNetwork.value!!.let {
            NetworkInfoViewMapper.mapFromView(it)
        }

        saveNetworkConfiguration.execute(object : LogErrorCompletableObserver() {
            // Errors are only logged, so returnToStartup fires only on successful completion.
            override fun onError(exception: Throwable) {
                Timber.e(exception, "onError: ")
            }

            override fun onComplete() {
                Timber.v("saveNetwork:onComplete: ")
                returnToStartup.value = Unit
            }
        }, networkInfo)
    }

}
