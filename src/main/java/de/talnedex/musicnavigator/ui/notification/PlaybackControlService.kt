package de.talnedex.musicnavigator.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import dagger.android.DaggerService

import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction
import de.talnedex.musicnavigator.presentation.ApplicationViewModel
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import javax.inject.Inject

import timber.log.Timber

/**
 * Runs in the foreground while the player plays a queue from this app: a media session that the
 * lock screen, headsets and the volume keys (as the player's volume) reach, and its notification
 * with the now playing row and the play controls. The notification's buttons send the
 * ta.musicnavigator.* broadcasts, which go to the session's controls. The service stops itself
 * when the player service is no longer active.
 */
class PlaybackControlService : DaggerService() {

    @Inject
    lateinit var applicationViewModel: ApplicationViewModel

    @Inject
    lateinit var browsePlayQueue: BrowsePlayQueue

    @Inject
    lateinit var getLocalQueueCurrentRow: GetLocalQueueCurrentRow

    @Inject
    lateinit var getPlayState: GetPlayState

    @Inject
    lateinit var getVolume: GetVolume

    @Inject
    lateinit var hasAvailableSkips: HasAvailableSkips

    @Inject
    lateinit var invokeLocalQueueAction: InvokeLocalQueueAction

    @Inject
    lateinit var isServiceActive: GetPlayerServiceActive

    @Inject
    lateinit var volumeDown: VolumeDown

    @Inject
    lateinit var volumeUp: VolumeUp

    private lateinit var mediaSessionController: MNMediaSessionController
    private lateinit var volumeProvider: MNVolumeProvider
    private lateinit var notificationManager: PlaybackNotificationManager

    /**
     * Handles the notification's button actions. Every action goes through the media session's
     * transport controls, the same path the lock screen and headsets use.
     */
    private val actionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.v("onReceive: ${intent.action}")
            val controls = mediaSessionController.getController().transportControls
            when (intent.action) {
                ACTION_TOGGLE_PLAYBACK -> controls.play()
                ACTION_PREV_TRACK -> controls.skipToPrevious()
                ACTION_NEXT_TRACK -> controls.skipToNext()
                ACTION_STOP_PLAYBACK -> controls.stop()
            }
        }
    }

    override fun onCreate() {
        // DaggerService fills the fields first.
        super.onCreate()
        Timber.d("onCreate: ")

        mediaSessionController = MNMediaSessionController(
            this,
            getLocalQueueCurrentRow,
            getPlayState,
            hasAvailableSkips,
            browsePlayQueue,
            invokeLocalQueueAction
        )
        // The provider starts from the last volume the app has seen; it follows the player's
        // volume from then on.
        val volumeInfo = applicationViewModel.lastVolumeInfo
        // If the app has not seen the player's volume yet, the provider starts at 0 of
        // DEFAULT_MAX_VOLUME, for example 0 of 100.
        volumeProvider = MNVolumeProvider(
            volumeInfo?.level ?: 0,
            volumeInfo?.maxLevel ?: DEFAULT_MAX_VOLUME,
            volumeUp,
            volumeDown,
            getVolume
        )
        // The session needs the volume provider before the notification manager takes the
        // session's controller.
        mediaSessionController.initMediaSession(volumeProvider)

        notificationManager = PlaybackNotificationManager(
            this,
            mediaSessionController.getController(),
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_ID
        )
        notificationManager.createNotificationChannel()
        // A started foreground service must call startForeground promptly, so a placeholder
        // notification is posted here, before the session updates begin.
        startForeground(NOTIFICATION_ID, notificationManager.getDummyNotification())
        // Updates start only after the service is in the foreground and the notification channel
        // exists.
        mediaSessionController.startMediaSessionUpdates()

        val filter = IntentFilter().apply {
            addAction(ACTION_TOGGLE_PLAYBACK)
            addAction(ACTION_PREV_TRACK)
            addAction(ACTION_NEXT_TRACK)
            addAction(ACTION_STOP_PLAYBACK)
        }
        // Only this app sends them, through the notification's pending intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the export flag can be given. With it, other apps cannot send these
            // actions to the receiver.
            registerReceiver(actionsReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(actionsReceiver, filter)
        }

        // If the player service is already inactive when this subscribes, the service stops right
        // away.
        isServiceActive.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                Timber.d("isServiceActive: $t")
                if (!t) stopSelf()
            }
        })
    }

    /**
     * After the system kills the service it is not restarted; it only runs again when started
     * anew.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    /**
     * The service is started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        Timber.d("onDestroy: ")
        // The subscription is disposed first so no stopSelf arrives during teardown. The receiver
        // is removed before the session it calls into is released.
        isServiceActive.dispose()
        unregisterReceiver(actionsReceiver)
        notificationManager.unregisterAndRemoveNotification()
        volumeProvider.release()
        mediaSessionController.release()
        // true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        const val ACTION_TOGGLE_PLAYBACK = "ta.musicnavigator.toggle_playback"
        const val ACTION_PREV_TRACK = "ta.musicnavigator.prev_track"
        const val ACTION_NEXT_TRACK = "ta.musicnavigator.next_track"
        const val ACTION_STOP_PLAYBACK = "ta.musicnavigator.stop_playback"

        const val NOTIFICATION_CHANNEL_ID = "ta.musicnavigator.playback"
        /**
         * startForeground does not accept 0 as the notification id.
         */
        const val NOTIFICATION_ID = 1

        /** Used only until the app has seen the player's volume once. */
        private const val DEFAULT_MAX_VOLUME = 100
    }
}
