/*
 * Runs PlaybackControlService under Robolectric with hand-built use cases, supplied through the
 * test application's AndroidInjector. It then reads the posted notification and the state captured
 * from the media session. Custom shadows save what the service gives its MediaSession in top-level
 * variables, and they route TransportControls calls straight into the session's callback. The
 * stubbed LocalPlayer records every PlayControl it is asked to invoke, so the button presses are
 * checked as a list. The injector must be replaced before the service is created, since the
 * service takes its fields from it during creation.
 */
package de.talnedex.musicnavigator.ui.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.VolumeProvider
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction
import de.talnedex.musicnavigator.domain.list
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.repository.BrowseQueueRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.domain.repository.PlayRepository
import de.talnedex.musicnavigator.domain.row
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.ApplicationViewModel
import de.talnedex.musicnavigator.presentation.model.VolumeInfoView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Written by the shadows below and read by the test. They are top-level because Robolectric
 * creates the shadow instances, and each one keeps only the latest value, never reset.
 */
private var lastMetadata: MediaMetadata? = null
/**
 * Read by the test to check that the service reported STATE_PLAYING.
 */
private var lastState: PlaybackState? = null
/**
 * Captured when the service switches the session to remote playback; the test reads its maxVolume.
 */
private var volumeProvider: VolumeProvider? = null
/**
 * The Controls shadow forwards to this callback, so setCallback must have run first, or the !!
 * there throws.
 */
private var sessionCallback: MediaSession.Callback? = null

/**
 * The playback service as the app starts it: its notification and media session show the row the
 * player plays, and the notification's buttons reach the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlaybackControlServiceTest.TestApp::class,
    shadows = [PlaybackControlServiceTest.Session::class, PlaybackControlServiceTest.Controller::class,
        PlaybackControlServiceTest.Controls::class])
class PlaybackControlServiceTest {

    /** Robolectric's media controller talks to its own shadow only: these join it to the app's session. */
    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        @Implementation
        fun setMetadata(metadata: MediaMetadata?) { lastMetadata = metadata }
        @Implementation
        fun setPlaybackState(state: PlaybackState?) { lastState = state }
        /**
         * The service's remote VolumeProvider is kept so its volume range can be checked.
         */
        @Implementation
        fun setPlaybackToRemote(provider: VolumeProvider) { volumeProvider = provider }
        /**
         * The handler is ignored, so forwarded transport calls run on the caller's thread rather
         * than on that handler.
         */
        @Implementation
        fun setCallback(callback: MediaSession.Callback?, handler: Handler?) { sessionCallback = callback }
    }

    @Implements(MediaController::class)
    class Controller : ShadowMediaController() {
        /**
         * A MediaController on the session sees whatever metadata the session was last given,
         * because Robolectric's controller would otherwise read only its own shadow state.
         */
        @Implementation
        override fun getMetadata(): MediaMetadata? = lastMetadata
    }

    /**
     * Only play and skipToNext are replaced; other transport calls keep Robolectric's default
     * behaviour.
     */
    @Implements(MediaController.TransportControls::class)
    class Controls {
        @Implementation
        fun play() = sessionCallback!!.onPlay()
        @Implementation
        fun skipToNext() = sessionCallback!!.onSkipToNext()
    }

    /** Stands in for the app's Dagger graph, which fills the service's fields. */
    class TestApp : Application(), HasAndroidInjector {
        /**
         * Starts as a no-op, so the application can be created before the test assigns the real
         * injector. Anything injected before that assignment keeps its fields unset.
         */
        var injector = AndroidInjector<Any> {}
        override fun androidInjector() = injector
    }

    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    /**
     * The Completable from fromAction adds to this list only when it is subscribed, not when
     * invokeControlAction returns it. The list therefore shows controls that actually ran, in
     * order.
     */
    private val sent = mutableListOf<PlayControl>()

    /**
     * Answers by method name; any other name throws UnsupportedOperationException, so an
     * unexpected service call fails the test. Row 3's title and detail1 are what the notification
     * must show.
     */
    private val player = stub<LocalPlayer> { name, args ->
        when (name) {
            "getCurrentRow" -> Flowable.just(row(3, "Blue in Green", detail1 = "Miles Davis").copy(link = "http://127.0.0.1/3.flac"))
            "skipsAvailable" -> Flowable.just(true)
            "invokeControlAction" -> Completable.fromAction { sent.add(args[0] as PlayControl) }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * PlaybackStatus.PLAY here is what makes the session state STATE_PLAYING and puts a pause icon
     * in the middle button.
     */
    private val playRepository = stub<PlayRepository> { name, _ ->
        when (name) {
            "getPlayState" -> Flowable.just(PlayState(false, PlaybackStatus.PLAY, MediaRepeat.NORMAL_PLAY))
            "isPlayerControlsActive" -> Flowable.just(true)
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Returns a five-row list for any method called on the queue repository.
     */
    private val queue = stub<BrowseQueueRepository> { _, _ -> Flowable.just(list(5)) }
    /**
     * The device repository's volume stream never emits, so the only volume information comes from
     * lastVolumeInfo set below.
     */
    private val device = stub<DeviceRepository> { _, _ -> Observable.never<VolumeInfo>() }
    /**
     * Any call throws. Use cases built on this repository, or on the LocaleManager below, may be
     * constructed but must not be run during the test.
     */
    private val discovery = stub<DiscoveryRepository> { name, _ -> throw UnsupportedOperationException(name) }

    /**
     * The 40 in third position of VolumeInfoView is the value later asserted as the
     * VolumeProvider's maxVolume.
     */
    private fun applicationViewModel() = ApplicationViewModel(
        emptyList(), StopApp(discovery, direct, trampoline), AutoConnect(device, discovery, direct, trampoline),
        MonitorDeviceRename(device, discovery, direct, trampoline), GetQueueActive(player, direct, trampoline),
        GetPlayerServiceActive(playRepository, direct, trampoline), SetPlayerServiceActive(playRepository, direct, trampoline),
        GetVolume(device, direct, trampoline), GetCurrentPlayer(device, direct, trampoline), ClearQueue(player, direct, trampoline),
        stub<LocaleManager> { name, _ -> throw UnsupportedOperationException(name) }
    ).apply { lastVolumeInfo = VolumeInfoView(12, 0, 40, 0, 0, 0) }

    @Test
    fun notificationShowsThePlayingRowAndItsButtonsReachThePlayer() {
        // Assigned before buildService().create(). A service created earlier would get the no-op
        // injector and have null fields.
        app.injector = AndroidInjector {
            (it as PlaybackControlService).apply {
                // Every use case is built on the same few stubs with direct and trampoline.
                // Several, such as GetVolume and GetPlayerServiceActive, are also created again
                // inside applicationViewModel().
                applicationViewModel = applicationViewModel()
                browsePlayQueue = BrowsePlayQueue(queue, direct, trampoline)
                getLocalQueueCurrentRow = GetLocalQueueCurrentRow(player, direct, trampoline)
                getPlayState = GetPlayState(playRepository, direct, trampoline)
                getVolume = GetVolume(device, direct, trampoline)
                hasAvailableSkips = HasAvailableSkips(player, direct, trampoline)
                invokeLocalQueueAction = InvokeLocalQueueAction(player, direct, trampoline)
                isServiceActive = GetPlayerServiceActive(playRepository, direct, trampoline)
                volumeDown = VolumeDown(device, direct, trampoline)
                volumeUp = VolumeUp(device, direct, trampoline)
            }
        }
        // create() runs onCreate; the main looper is then idled so the work the service posted,
        // including the notification and session updates, has finished before the checks.
        val service = Robolectric.buildService(PlaybackControlService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(PlaybackControlService.NOTIFICATION_ID)
        // The title comes from the row's title and the text from its detail1, as given by the
        // getCurrentRow stub.
        assertEquals("Blue in Green", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Miles Davis", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A playing track offers previous, pause and next.
        assertEquals(listOf(R.drawable.ic_notification_prev, R.drawable.ic_notification_pause, R.drawable.ic_notification_next),
            notification.actions.map { it.icon })
        // The service must have set a playing state on the session by now; if it never set one,
        // the !! throws.
        assertEquals(PlaybackState.STATE_PLAYING, lastState!!.state)
        // The volume keys work on the player's volume, whose range the app has seen.
        assertEquals(40, volumeProvider!!.maxVolume)

        // The middle button shows the pause icon, yet it must produce PlayControl.PLAY; the third
        // button must produce NEXT. Delivery finishes only once the looper is idled below.
        notification.actions[1].actionIntent.send()
        notification.actions[2].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PlayControl.PLAY, PlayControl.NEXT), sent)
        // Destroys the service so its work ends with the test.
        service.destroy()
    }
}
