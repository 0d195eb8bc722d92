/*
 * Bridges the app's queue and playback use cases to an Android MediaSessionCompat. Transport
 * buttons pressed on the session become PlayControl commands sent through invokeLocalQueueAction.
 * Four use-case streams go the other way: they are cached in BehaviorSubjects, combined, and
 * pushed to the session as playback state, allowed actions and metadata. The calls must come in
 * order: initMediaSession creates the session and starts the subscriptions,
 * startMediaSessionUpdates starts pushing to the session, and release tears both down. Album art
 * is loaded in the background and attached only if its row is still the current one, which is
 * tracked by lastMediaId.
 */
package de.talnedex.musicnavigator.ui.notification

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.VolumeProviderCompat

import com.bumptech.glide.Glide

import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlayQueue
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.queue.GetLocalQueueCurrentRow
import de.talnedex.musicnavigator.domain.interactor.queue.HasAvailableSkips
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeLocalQueueAction
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.presentation.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.presentation.mapper.PlayStateViewMapper
import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.PlayStateView
import de.talnedex.musicnavigator.presentation.model.PlaybackStatusView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

/**
 * Controller for the platform specific Media Session which interacts with the user, set up via
 * [initMediaSession] and torn down via [release].
 * To receive updates [startMediaSessionUpdates] needs to be called.
 */
class MNMediaSessionController(
    private val context: Context,
    private val getLocalQueueCurrentRow: GetLocalQueueCurrentRow,
    private val getPlayState: GetPlayState,
    private val hasAvailableSkips: HasAvailableSkips,
    private val browsePlayQueue: BrowsePlayQueue,
    private val invokeLocalQueueAction: InvokeLocalQueueAction
) {

    /**
     * Assigned in initMediaSession, so any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Holds the running album art load, so a newer track can cancel a load that is still pending.
     */
    private var bitmapLoadDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    /**
     * onPlay and onPause both call togglePlayback, so either button sends PlayControl.PLAY.
     */
    private val mediaSessionListener = object : MediaSessionCompat.Callback() {
        override fun onPause() {
            Timber.v("onPause: ")
            togglePlayback()
        }

        override fun onPlay() {
            Timber.v("onPlay: ")
            togglePlayback()
        }

        override fun onSkipToPrevious() {
            Timber.v("onSkipToPrevious: ")
            toPrevTrack()
        }

        override fun onSkipToNext() {
            Timber.v("onSkipToNext: ")
            toNextTrack()
        }

        override fun onStop() {
            Timber.v("onStop: ")
            stopPlayback()
        }
    }
    /**
     * Each subject caches the latest value from its use case, so values that arrive before
     * startMediaSessionUpdates are replayed when it subscribes. hasSkipsSubject starts at true and
     * never holds up the first combined state, but each of the other three must emit at least
     * once.
     */
    private val currentRow = BehaviorSubject.create<BrowseRowView>()
    private val currentPlayState = BehaviorSubject.create<PlayStateView>()
    private val hasSkipsSubject = BehaviorSubject.createDefault(true)
    private val queueSizeSubject = BehaviorSubject.create<Int>()
    /**
     * Both builders are reused across updates and keep their earlier fields, including album art,
     * which rowToMetadata and updateMediaArt build on.
     */
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
    private val metadataBuilder = MediaMetadataCompat.Builder()
    /**
     * Link of the row whose metadata was last pushed. It decides whether metadata is rewritten and
     * whether a loaded bitmap is still wanted.
     */
    private var lastMediaId: String? = null

    fun initMediaSession(volumeProvider: VolumeProviderCompat) {
        // Remote playback routes volume changes to the given provider rather than a local audio
        // stream.
        mediaSession = MediaSessionCompat(context, MEDIA_SESSION_TAG).apply {
            setPlaybackToRemote(volumeProvider)
            isActive = true
        }
        // Publishes STATE_NONE with position 0 and speed 0 until the first combined update
        // arrives.
        playbackStateBuilder.apply {
            setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
        }.build().run {
            mediaSession.setPlaybackState(this)
        }
        mediaSession.setCallback(mediaSessionListener)
        // Fills the subjects from here on, but nothing reaches the session until
        // startMediaSessionUpdates is called.
        listenForUpdates()
    }

    /**
     * Requires initMediaSession to have run first. The use cases and the art load are disposed
     * before the session is deactivated and released.
     */
    fun release() {
        Timber.d("release: ")
        getLocalQueueCurrentRow.dispose()
        invokeLocalQueueAction.dispose()
        getPlayState.dispose()
        hasAvailableSkips.dispose()
        browsePlayQueue.dispose()
        bitmapLoadDisposable?.dispose()
        mediaSession.isActive = false
        mediaSession.release()
        Timber.d("release: done!")
    }

    /**
     * Only valid after initMediaSession, because mediaSession is lateinit.
     */
    fun getController(): MediaControllerCompat {
        return mediaSession.controller
    }

    /**
     * Starts listening for update events which in turn affect the MediaSession state.
     */
    fun startMediaSessionUpdates() {
        // combineLatest emits only once every source holds a value. The de-duplication below
        // compares only the status of the play state, so changes in its other fields cause no
        // session update.
        updateDisposable = Flowable.combineLatest(
            currentPlayState.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged(),
            currentRow.toFlowable(BackpressureStrategy.LATEST),
            hasSkipsSubject.toFlowable(BackpressureStrategy.LATEST),
            queueSizeSubject.toFlowable(BackpressureStrategy.LATEST),
            Function4<PlayStateView, BrowseRowView, Boolean, Int, PlaybackNotificationState> { playstate, row, hasSkips, queueSize ->
                PlaybackNotificationState(row, playstate, hasSkips, queueSize)
            })
            .distinctUntilChanged { old, new ->
                old.row == new.row
                        && old.playState.status == new.playState.status
                        && old.hasSkips == new.hasSkips
                        && old.queueSize == new.queueSize
            }
            .doOnNext {
                Timber.v("NotificationUpdate: ${it.row.name}" +
                        ", playback = ${it.playState.status}" +
                        ", hasSkips = ${it.hasSkips}" +
                        ", queue = ${it.queueSize}"
                )
                // Emissions are dropped if updates start before the session exists. lastMediaId
                // stays unchanged, so the next emission still pushes metadata.
                if (!::mediaSession.isInitialized) {
                    return@doOnNext
                }
                val row = it.row
                updatePlaybackState(it.playState, row, it.hasSkips)
                // Metadata and art change only when the link changes. For example, pausing the
                // same track updates only the playback state.
                if (lastMediaId != row.link) {
                    mediaSession.setMetadata(rowToMetadata(row))
                    lastMediaId = row.link

                    loadMediaArt(row = row)
                }
            }.subscribe()
    }

    /**
     * Listens for updates but does not deliver the updates without starting MediaSession updates
     * explicitly, so the caller can use the ready-to-use controller.
     */
    private fun listenForUpdates() {
        getLocalQueueCurrentRow.execute(object : LogErrorFlowableObserver<BrowseRow>() {
            override fun onNext(t: BrowseRow) {
                // Rows with index -1 are ignored, so the session keeps showing the previous row.
                if (t.index == -1) {
                    return
                }
                currentRow.onNext(BrowseRowMapper.mapToView(t))
            }
        })
        getPlayState.execute(object : LogErrorFlowableObserver<PlayState>() {
            override fun onNext(t: PlayState) {
                currentPlayState.onNext(PlayStateViewMapper.mapToView(t))
            }
        })
        hasAvailableSkips.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                hasSkipsSubject.onNext(t)
            }
        })
        browsePlayQueue.execute(object : LogErrorFlowableObserver<BrowseList>() {
            override fun onNext(t: BrowseList) {
                // Only the queue size is forwarded.
                queueSizeSubject.onNext(t.size)
            }
        })
    }

    /**
     * Sent for both play and pause, so whatever handles PLAY decides which way to switch.
     */
    private fun togglePlayback() {
        invokeLocalQueueAction.execute(LogErrorCompletableObserver(), PlayControl.PLAY)
    }

    private fun toNextTrack() {
        invokeLocalQueueAction.execute(LogErrorCompletableObserver(), PlayControl.NEXT)
    }

    private fun toPrevTrack() {
        invokeLocalQueueAction.execute(LogErrorCompletableObserver(), PlayControl.PREV)
    }

    private fun stopPlayback() {
        invokeLocalQueueAction.execute(LogErrorCompletableObserver(), PlayControl.STOP)
    }

    private fun updatePlaybackState(
        state: PlayStateView,
        row: BrowseRowView,
        hasSkips: Boolean
    ) {
        // Position and speed are always 0. Actions depend on the row path, and the radio check
        // runs first. A path containing "airable.radios" offers only stop. A path containing
        // "program" offers play or pause, plus next if hasSkips. Any other path offers play or
        // pause plus previous, plus next if hasSkips. For example, a regular track that is playing
        // with hasSkips false gets PAUSE or SKIP_TO_PREVIOUS.
        playbackStateBuilder.apply {
            setState(mapPlaybackState(state), 0, 0f)
            if (row.path.contains("airable.radios")) {
                setActions(
                    PlaybackStateCompat.ACTION_STOP
                )
            } else if (row.path.contains("program")) {
                val stateAction = if (state.status == PlaybackStatusView.PLAY) {
                    PlaybackStateCompat.ACTION_PAUSE
                } else {
                    PlaybackStateCompat.ACTION_PLAY
                }
                setActions(
                    stateAction or (if (hasSkips) PlaybackStateCompat.ACTION_SKIP_TO_NEXT else 0)
                )
            } else {
                val stateAction = if (state.status == PlaybackStatusView.PLAY) {
                    PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                } else {
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                }
                setActions(
                    stateAction or (if (hasSkips) PlaybackStateCompat.ACTION_SKIP_TO_NEXT else 0)
                )
            }
        }.also {
            mediaSession.setPlaybackState(it.build())
        }
    }

    /**
     * Any status not listed here maps to STATE_NONE.
     */
    private fun mapPlaybackState(state: PlayStateView) = when (state.status) {
        PlaybackStatusView.PLAY -> PlaybackStateCompat.STATE_PLAYING
        PlaybackStatusView.PAUSE -> PlaybackStateCompat.STATE_PAUSED
        PlaybackStatusView.STOP -> PlaybackStateCompat.STATE_STOPPED
        PlaybackStatusView.NEXT -> PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
        PlaybackStatusView.PREV -> PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
        else -> PlaybackStateCompat.STATE_NONE
    }

    /**
     * Title, artist, album and media id are overwritten on the shared builder. The art is cleared
     * only when the link differs from lastMediaId, and since doOnNext calls this before updating
     * lastMediaId, that is always the case there.
     */
    private fun rowToMetadata(row: BrowseRowView): MediaMetadataCompat {
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, row.name)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, row.detail1)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, row.detail2)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, row.link)
        if (lastMediaId != row.link) {
            // only clear the album art when the id changed
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
        }
        return metadataBuilder.build()
    }

    /**
     * Throws away a bitmap that finished loading after the session had moved to another row.
     */
    private fun updateMediaArt(mediaId: String?, bitmap: Bitmap) {
        if (lastMediaId != mediaId) {
            // id has changed in the meantime
            return
        }
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        mediaSession.setMetadata(metadataBuilder.build())
    }

    /**
     * The previous load is disposed first. The blocking Glide get runs on the io scheduler at 144
     * by 144, and the success callback also runs there. On failure the error is only logged, and
     * the metadata keeps its cleared art.
     */
    private fun loadMediaArt(row: BrowseRowView) {
        bitmapLoadDisposable?.dispose()
        bitmapLoadDisposable = Single.just(row)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {
                Glide.with(context)
                    .asBitmap()
                    .load(it.albumArtUrlSmall)
                    .submit(144, 144)
                    .get()
            }.subscribe({
                Timber.v("loadBitmap: ${row.name}" +
                        ", size = (${it.width} * ${it.height})")
                updateMediaArt(row.link, it)
            }, {
                Timber.d(it, "loadBitmap: $row")
            })
    }

    companion object {
        /**
         * Tag passed to the MediaSessionCompat constructor.
         */
        const val MEDIA_SESSION_TAG = "ta.musicnavigator.media_session"
    }
}
