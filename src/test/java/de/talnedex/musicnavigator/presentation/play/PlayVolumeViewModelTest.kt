/*
 * Drives PlayVolumeViewModel through its real use cases and checks both the control state it
 * publishes and the commands it sends. The first two tests give it a fake DeviceRepository. Its
 * status and volume come from BehaviorSubjects pushed by hand, and it records each command as a
 * string in sent. They run on the direct executor and trampoline thread, with a TestScheduler as
 * the computation scheduler where timing matters. The third test builds the repository from
 * DataModule and TunnelModule and connects it to a DeviceStandIn on the loopback address. It runs
 * on JobExecutor and UiThread, so results reach the main looper and are polled through await.
 */
package de.talnedex.musicnavigator.presentation.play

import android.app.Application
import android.os.Looper
import de.talnedex.musicnavigator.data.executor.JobExecutor
import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.device.*
import de.talnedex.musicnavigator.domain.model.DeviceStatus
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.model.*
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.ui.UiThread
import de.talnedex.musicnavigator.ui.injection.module.DataModule
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The volume control through the app's own use cases: over a small fake repository for the modes
 * the stand-in does not have, and over DeviceRepositoryImpl connected to the device stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayVolumeViewModelTest {

    /**
     * BehaviorSubjects replay their latest value, so a volume pushed before a status, or before
     * the view model subscribes, still reaches it.
     */
    private val status = BehaviorSubject.create<DeviceStatus>()
    private val volume = BehaviorSubject.create<VolumeInfo>()
    /**
     * Commands from the fake repository are appended here in call order; setVolume records its
     * first argument as "level n".
     */
    private val sent = mutableListOf<String>()
    private val devices = fake<DeviceRepository>(
        "getDeviceStatus" to { status }, "getVolume" to { volume },
        "setVolume" to { args -> Completable.fromAction { sent += "level ${args[0]}" } },
        "volumeUp" to { Completable.fromAction { sent += "up" } },
        "volumeDown" to { Completable.fromAction { sent += "down" } },
        "toggleVolumeZone" to { Completable.fromAction { sent += "zone" } })

    /**
     * Builds a status with speakers A and D on and B and C off; only the flags the tests vary are
     * parameters.
     */
    private fun status(showVolume: Boolean = true, showSpAb: Boolean = false, multiZone: Boolean = false, zone: Int = 0) =
        DeviceStatus(spA = true, spB = false, spC = false, spD = true, showSpAb = showSpAb, muted = false, on = true,
            showVolume = showVolume, appStandby = false, appStartup = false, zoneCount = false, multiZone = multiZone, activeZone = zone)

    /**
     * Wires every use case onto the same repository, executor and post-execution thread; only the
     * setVolume use case comes from DataModule's provider instead of a constructor.
     */
    private fun viewModel(devices: DeviceRepository, executor: ThreadExecutor = direct, thread: PostExecutionThread = trampoline) =
        PlayVolumeViewModel(GetVolume(devices, executor, thread), DataModule().provideSetVolume(devices, executor, thread),
            GetDeviceStatus(devices, executor, thread), ToggleMute(devices, executor, thread),
            ToggleVolumeZone(devices, executor, thread), ChangeAnalogVolume(devices, executor, thread),
            VolumeUp(devices, executor, thread), VolumeDown(devices, executor, thread),
            ToggleSpA(devices, executor, thread), ToggleSpB(devices, executor, thread))

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theControlFollowsThePlayersStatusAndTheSliderItsScale() {
        val viewModel = viewModel(devices)
        // Reads the LiveData value directly; with the direct executor and trampoline thread, the
        // assertions expect each onNext below to be reflected by the time state() runs.
        val state = { viewModel.getControlState().value!! }
        // The slider is expected at 20 on a scale of 0 to 60; with zone 2 active it is expected at
        // 7, the fifth argument.
        volume.onNext(VolumeInfo(20, 0, 60, 5, 7, 9))

        status.onNext(status(showVolume = false))
        assertEquals(VolumeControlState(VolumeControlMode.DISABLED), state())
        status.onNext(status())
        assertEquals(VolumeControlState(VolumeControlMode.SIMPLE, VolumeSliderState(VolumeSliderMode.NUMERAL, 20, 0, 60, false, false)), state())
        status.onNext(status(showSpAb = true))
        assertEquals(VolumeControlMode.SP_A_B, state().mode)
        assertEquals(SpeakersState(spAon = true, spBon = false, zoneCount = false), state().speakersState)
        // Multizone wins over speakers A/B; the slider shows the active zone, muted by its speaker flag.
        status.onNext(status(showSpAb = true, multiZone = true, zone = 2))
        assertEquals(VolumeControlMode.MULTIZONE, state().mode)
        assertEquals(7, state().sliderState!!.value)
        assertEquals(VolumeZonesState(2, muted = true), state().zonesState)

        // A maximum of 0 switches the slider to ANALOG, the mode the second test drives with up
        // and down commands.
        volume.onNext(VolumeInfo(20, 0, 0))
        assertEquals(VolumeSliderMode.ANALOG, state().sliderState!!.mode)
    }

    @Test
    fun theNumeralSliderStepsFromThePlayersLevelAndTheAnalogOneTurnsByItsDistanceFromIdle() {
        val time = TestScheduler()
        // Installed before the view model is built, so the timers it creates on the computation
        // scheduler run on virtual time; resetSchedulers undoes this after each test.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val viewModel = viewModel(devices)
        volume.onNext(VolumeInfo(20, 0, 60))
        status.onNext(status())

        viewModel.onStartVolumeChange()
        // From the player's level 20, a target of 23 is sent as three single steps, 21, 22 and 23,
        // within one virtual second.
        viewModel.setVolume(23)
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf("level 21", "level 22", "level 23"), sent)

        sent.clear()
        volume.onNext(VolumeInfo(20, 0, 0))
        // Over 500 ms the expected list holds three ups, so at 200 ms per step the first comes at
        // once, then at 200 and 400 ms.
        viewModel.setAnalogVolume(AnalogVolumeState.INC_FAST) // a step each 200 ms
        time.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        // Likewise 600 ms at 600 ms per step gives two downs, at 0 and 600 ms, and no further up,
        // so the new direction replaces the fast increments.
        viewModel.setAnalogVolume(AnalogVolumeState.DEC_SLOW) // a step each 600 ms
        time.advanceTimeBy(600, TimeUnit.MILLISECONDS)
        // The five virtual seconds after toggleZone add no down, so the expected list has the
        // analog stepping stopped once the zone is toggled.
        viewModel.toggleZone()
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(listOf("up", "up", "up", "down", "down", "zone"), sent)
    }

    @Test
    fun theStandInsSpeakersShowAndSwitch() {
        // Started before the try so that the finally stops it even when connecting or an assertion
        // fails.
        val device = DeviceStandIn().start()
        try {
            val tunnels = TunnelModule()
            val tunnel = tunnels.provideMicrocontrollerTunnel(CommandProcessorFactory(CommandFactory()),
                tunnels.provideDisplayInfoHandler(tunnels.provideListBrowseHandler(), AppendCommandHandler()),
                UrlInfoHandler(), CommandReplyHandler())
            val devices = DataModule().provideDeviceRepository(tunnel, tunnels.provideStreamingClientTunnel(),
                tunnels.provideDeviceRestApi(tunnels.provideAirableService(OkHttpClient())), fake(), fake(), fake())
            devices.setCurrentDevice(PlayerDevice(device.state.uuid, "127.0.0.1", device.state.name, device.state.modelName,
                "", "1", "", null, null)).andThen(devices.connect()).blockingAwait()
            // JobExecutor and UiThread move the work off the test thread and hand results to the
            // main looper, which Robolectric runs only when idled, hence await below.
            val viewModel = viewModel(devices, JobExecutor(), UiThread())

            // Waits past any state without a slider, so the asserts below see mode, slider and
            // speakers together.
            val state = await { viewModel.getControlState().value?.takeIf { it.sliderState != null } }
            assertEquals(VolumeControlMode.SP_A_B, state.mode)
            assertEquals(VolumeSliderState(VolumeSliderMode.NUMERAL, 20, 0, 60, false, false), state.sliderState)
            assertEquals(SpeakersState(spAon = true, spBon = false, zoneCount = false), state.speakersState)

            // The toggle goes through the real repository; the test waits for speaker B to show as
            // on, then checks that the DeviceStandIn's own state switched too.
            viewModel.toggleSpeakerGroup(SpeakerGroup.SP_B)
            await { viewModel.getControlState().value?.speakersState?.takeIf { it.spBon } }
            assertTrue(device.state.speakerB)
            devices.disconnect().blockingAwait()
        } finally {
            device.stop()
        }
    }

    /** Lets the main thread run what the use cases deliver there until the value appears. */
    private fun <T> await(read: () -> T?): T {
        // Up to 500 rounds of 10 ms, about five seconds, before failing.
        repeat(500) {
            // Runs the main-looper tasks queued so far, which is where the use cases deliver their
            // results.
            shadowOf(Looper.getMainLooper()).idle()
            // The non-local return leaves await with the first non-null value.
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }
}
