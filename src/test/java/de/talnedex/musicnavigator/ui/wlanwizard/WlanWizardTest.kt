/*
 * Runs the Wi-Fi wizard activity under Robolectric against stubbed repositories and checks that
 * the network picked in the list is saved with the password typed for it. The App class hands
 * every Dagger injection to a lambda that the test sets before the activity is built, so the
 * activity gets the factory made here. Each stub answers by method name, and
 * saveNetworkConfiguration records what it receives in `saved`. The test clicks through the pages
 * in order: networks, password, then the step that saves.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.app.Application
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.device.GetAvailableNetworks
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkChange
import de.talnedex.musicnavigator.domain.interactor.device.SaveNetworkConfiguration
import de.talnedex.musicnavigator.domain.interactor.device.StartWlanWizard
import de.talnedex.musicnavigator.domain.model.NetworkInfo
import de.talnedex.musicnavigator.domain.model.NetworkInterfaceType
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.startup.WlanWizardViewModelFactory
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.UINavigator
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Wi-Fi wizard for a player in access-point mode: its networks, the password of the chosen
 * one, and the network saved on the player at the last step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WlanWizardTest.App::class)
class WlanWizardTest {

    class App : Application(), HasAndroidInjector {
        /**
         * A no-op until a test sets it, so injection before that leaves the activity's fields
         * untouched.
         */
        var inject: (Any) -> Unit = {}
        override fun androidInjector() = AndroidInjector<Any> { inject(it) }
    }

    @Test
    fun theChosenNetworkIsSavedWithItsPassword() {
        // The only network the stub offers; securityKey is still null here and is expected to come
        // back as "secret".
        val home = NetworkInfo("/network/interfaces/1", "Home", NetworkInterfaceType.WLAN, "Home", 80, "WPA2", null, null,
            true, null, null, null, null)
        val saved = mutableListOf<NetworkInfo>()
        // fromAction is lazy, so a network is recorded only when the wizard subscribes to the
        // save, not when it merely calls the method.
        val device = stub<DeviceRepository> { name, args ->
            when (name) {
                "getAvailableNetworks" -> Single.just(listOf(home))
                "saveNetworkConfiguration" -> Completable.fromAction { saved.add(args[0] as NetworkInfo) }
                else -> Completable.complete()
            }
        }
        val player = PlayerDevice("uuid", "127.0.0.1", "Player", "R", "", "1", "", null, null)
        // getNetworkName never emits or ends; every method not named here completes at once.
        val discovery = stub<DiscoveryRepository> { name, _ ->
            when (name) {
                "getPlayers" -> Observable.just(listOf(player))
                "getNetworkName" -> Flowable.never<String>()
                else -> Completable.complete()
            }
        }
        // Every method of the manager answers WIFI, whatever it is asked.
        val wifi = stub<WifiConnectionManager> { _, _ -> WifiConnectionManager.NetworkType.WIFI }
        val factory = WlanWizardViewModelFactory(GetAvailableNetworks(device, direct, trampoline),
            StartWlanWizard(device, discovery, direct, trampoline), SaveNetworkConfiguration(device, direct, trampoline),
            ListenNetworkChange(discovery, direct, trampoline), wifi)
        (org.robolectric.RuntimeEnvironment.getApplication() as App).inject = {
            (it as WlanWizardActivity).wizardViewModelFactory = factory
            it.uiNavigator = UINavigator()
        }
        val activity = Robolectric.buildActivity(WlanWizardActivity::class.java).setup().get()
        val next = activity.findViewById<ImageButton>(R.id.nextButton)

        next.performClick()
        InjectingActivity.idle()
        val networks = InjectingActivity.rows(activity.findViewById<RecyclerView>(R.id.networksList))
        // Two rows for the one network of the stub; the first is the one clicked below.
        assertEquals(2, networks.size)
        // The next button stays disabled until a row is chosen.
        assertEquals(false, next.isEnabled)
        networks[0].performClick()
        assertEquals(true, next.isEnabled)

        next.performClick()
        InjectingActivity.idle()
        activity.findViewById<EditText>(R.id.keyInput).setText("secret")
        next.performClick()
        InjectingActivity.idle()
        // No idle follows this last click, so the assertion counts on the save having run within
        // the click itself.
        next.performClick()
        // The copy differs from `home` only in securityKey, so any other field the wizard changed
        // would fail the comparison.
        assertEquals(listOf(home.copy(securityKey = "secret")), saved)
    }
}
