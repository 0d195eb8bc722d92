/*
 * Covers the two startup screens. The splash logo must be visible. On the welcome page, a progress
 * bar shows while the network is searched, and the restart button appears only after a delay. A
 * TestScheduler replaces the computation scheduler so that delay can be advanced by hand, while io
 * work runs at once on trampoline.
 */
package de.talnedex.musicnavigator.ui.startup

import android.app.Application
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.domain.model.DiscoveryMode
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.startup.WelcomeFragmentViewModelFactory
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first start: the splash logo, then the welcome page while the network is searched, whose
 * button restarts the search once the view model offers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupScreensTest {

    /**
     * Removes the scheduler handlers after each test, so the TestScheduler and trampoline do not
     * carry over to other tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun splashShowsTheLogoWhileStarting() {
        val view = InjectingActivity.open(SplashFragment()).findViewById<View>(R.id.splashLogo)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun welcomeOffersANewSearchAfterTheFirstOne() {
        val time = TestScheduler()
        // Installed before the fragment opens, so the schedulers picked when the view model builds
        // its streams are these replacements.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val calls = mutableListOf<String>()
        // getDiscoveryMode emits one mode. Any other call returns a Completable that records its
        // method name when subscribed, so the order of discovery calls can be checked.
        val discovery = stub<DiscoveryRepository> { name, _ ->
            when (name) {
                "getDiscoveryMode" -> Observable.just(DiscoveryMode(filterPlayers = false))
                else -> Completable.fromAction { calls.add(name) }
            }
        }
        val factory = WelcomeFragmentViewModelFactory(GetDiscoveryMode(discovery, direct, trampoline),
            RestartDiscovery(discovery, direct, trampoline))
        // The lambda sets the view model factory directly, in place of Dagger injection.
        val activity = InjectingActivity.open(WelcomeFragment(), { (it as WelcomeFragment).viewModelFactory = factory })
        val button = activity.findViewById<TextView>(R.id.welcomeStartButton)

        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.welcomeProgress).visibility)
        assertEquals(View.INVISIBLE, button.visibility)
        // The button is hidden at first, but it is already in the selected state.
        assertTrue(button.isSelected)

        // Five seconds of virtual time on the TestScheduler is enough for the view model to offer
        // the button.
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        InjectingActivity.idle()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The click stops discovery and then starts it, in that order. Both calls are recorded
        // before any idle, because the Completables run on trampoline.
        assertEquals(listOf("stopDiscovery", "startDiscovery"), calls)
        InjectingActivity.idle()
        // After the restart the button is hidden again, so a new search again waits for its delay.
        assertEquals(View.INVISIBLE, button.visibility)
    }
}
