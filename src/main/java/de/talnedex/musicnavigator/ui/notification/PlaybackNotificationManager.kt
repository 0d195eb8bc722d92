/*
 * Posts a media-style notification that mirrors a MediaControllerCompat and keeps it up to date.
 * The callback registered in init rebuilds the notification on new metadata or a live playback
 * state, and cancels it when the state is null or STATE_NONE. Each rebuild starts from a fresh
 * base builder and reads title, text and album art from the metadata. It turns the session's
 * allowed actions into buttons whose PendingIntents broadcast PlaybackControlService actions to
 * this app. On Android 8 and later the channel has to exist before notify shows anything, and
 * unregisterAndRemoveNotification stops the updates.
 */
package de.talnedex.musicnavigator.ui.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.main.MainActivity

import timber.log.Timber

/**
 * Media session notification
 */
class PlaybackNotificationManager(
	private val context: Context,
	private val mediaSessionController: MediaControllerCompat,
    private val notificationChannelId: String,
    private val notificationId: Int
) {

	private val notificationManager: NotificationManager =
		context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	/**
	 * Replaced on every update, so getDummyNotification returns the base settings before the first
	 * update and the last full notification after it.
	 */
	private var notificationBuilder: androidx.core.app.NotificationCompat.Builder =
		initNotificationBuilder()

	private val controllerCallback = object : MediaControllerCompat.Callback() {

		override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
			if (metadata != null) {
				updateNotification()
			}
		}

		override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
			// A null state or STATE_NONE cancels the notification instead of updating it.
			if (state != null && state.state != PlaybackStateCompat.STATE_NONE) {
				updateNotification()
			} else {
				removeNotification()
			}
		}
	}

	init {
		mediaSessionController.registerCallback(controllerCallback)
	}

	/**
	 * Base settings shared by every notification: a tap opens MainActivity, there is no timestamp,
	 * and the notification is public on the lock screen.
	 */
	private fun initNotificationBuilder(): NotificationCompat.Builder {
		val builder = NotificationCompat.Builder(context, notificationChannelId)

		builder.setContentIntent(getContentIntent())
		builder.setShowWhen(false)
		builder.setSmallIcon(R.drawable.ic_notification)
		builder.priority = NotificationCompat.PRIORITY_DEFAULT
		builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

		return builder
	}

	fun createNotificationChannel() {
		val channel = NotificationChannel(
			notificationChannelId, context.resources.getString(
				R.string.notification_channel_name
			),
			NotificationManager.IMPORTANCE_DEFAULT
		).apply {
			// A null sound keeps repeated updates on this channel silent.
			setSound(null, null)
			setShowBadge(false)
		}

		// Register the channel with the system
		notificationManager.createNotificationChannel(channel)
	}

	fun unregisterAndRemoveNotification() {
		// Unregistering first keeps a late callback from posting the notification again after it
		// is cancelled.
		mediaSessionController.unregisterCallback(controllerCallback)
		removeNotification()
	}

	fun getDummyNotification(): Notification {
		return notificationBuilder.build()
	}

	fun removeNotification() {
		notificationManager.cancel(notificationId)
	}

	@SuppressLint("RestrictedApi")
	fun updateNotification() {
		// addAction appends, so starting from a new builder keeps buttons from the previous update
		// from piling up.
		notificationBuilder = initNotificationBuilder()

		val availableActions = getAvailableActions()

		notificationBuilder.apply {
			setStyle(
				MediaStyle().apply<MediaStyle> {
					setMediaSession(mediaSessionController.sessionToken)
					// Index into the button list built below. With prev present the list is [prev,
					// play or pause, ...], so 1 picks the play/pause button; without prev, index 0
					// does. Example: prev, pause, next puts pause at index 1.
					setShowActionsInCompactView(if (availableActions.contains(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)) 1 else 0)
				}
			)

			mediaSessionController.metadata?.let {
                val artist =
                    it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)

                val description =
                    it.description.description

                setContentTitle(it.description.title)

                // Falls back to the description text when the artist key is absent.
                setContentText(
                    artist ?: description
                )
			}

			val bitmap =
				mediaSessionController.metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
			Timber.v("updateNotification: bitmap = (${bitmap?.width} * ${bitmap?.height})")
			bitmap?.let {
				setLargeIcon(it)
			}

			addActions(getAvailableActions())
		}

		// Reusing notificationId replaces the posted notification instead of adding another.
		notificationManager.notify(
			notificationId,
			notificationBuilder.build()
		)
	}

	@SuppressLint("RestrictedApi")
	private fun getAvailableActions(): MutableList<Long> {
		val actions = mutableListOf<Long>()
		mediaSessionController.playbackState?.also {
			it.actions.let { a ->
				if (a.and(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
					actions.add(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
				}
				if (a.and(PlaybackStateCompat.ACTION_PLAY) != 0L) {
					actions.add(PlaybackStateCompat.ACTION_PLAY)
				}
				if (a.and(PlaybackStateCompat.ACTION_PAUSE) != 0L) {
					actions.add(PlaybackStateCompat.ACTION_PAUSE)
				}
				if (a.and(PlaybackStateCompat.ACTION_STOP) != 0L) {
					actions.add(PlaybackStateCompat.ACTION_STOP)
				}
				if (a.and(PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
					actions.add(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
				}
			}
		}

		return actions
	}

	@SuppressLint("RestrictedApi")
	private fun addActions(actions: MutableList<Long>) {
		val builder = notificationBuilder

		actions.forEach {
			when (it) {
				PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> {
					builder.addAction(
						R.drawable.ic_notification_prev,
						"",
						getIntentForPrevTrack()
					)
				}
				PlaybackStateCompat.ACTION_PLAY -> {
					builder.addAction(
						R.drawable.ic_notification_play,
						"",
						getIntentForTogglePlayback()
					)
				}
				PlaybackStateCompat.ACTION_PAUSE -> {
					builder.addAction(
						R.drawable.ic_notification_pause,
						"",
						getIntentForTogglePlayback()
					)
				}
				PlaybackStateCompat.ACTION_STOP -> {
					builder.addAction(
						R.drawable.ic_notification_stop,
						"",
						getIntentForStopPlayback()
					)
				}
				PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> {
					builder.addAction(
						R.drawable.ic_notification_next,
						"",
						getIntentForNextTrack()
					)
				}
			}
		}
	}

	private fun getContentIntent(): PendingIntent {
		return PendingIntent.getActivity(
			context, 0,
			Intent(context, MainActivity::class.java)
				.apply {
                    action = "ta.musicnavigator.open_playscreen"
					// REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
					// stacking a new one.
					addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
				}, PendingIntent.FLAG_IMMUTABLE
		)
	}

	private fun getIntentForTogglePlayback(): PendingIntent {
		// Each broadcast PendingIntent uses request code 0, but their different actions keep them
		// distinct; setPackage limits delivery to this app.
		val intent = Intent(PlaybackControlService.ACTION_TOGGLE_PLAYBACK)
		intent.setPackage(context.packageName)
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
	}

	private fun getIntentForPrevTrack(): PendingIntent {
		val intent = Intent(PlaybackControlService.ACTION_PREV_TRACK)
		intent.setPackage(context.packageName)
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
	}

	private fun getIntentForNextTrack(): PendingIntent {
		val intent = Intent(PlaybackControlService.ACTION_NEXT_TRACK)
		intent.setPackage(context.packageName)
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
	}

	private fun getIntentForStopPlayback(): PendingIntent {
		val intent = Intent(PlaybackControlService.ACTION_STOP_PLAYBACK)
		intent.setPackage(context.packageName)
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
	}
}
