/*
 * Combines a local playback queue held by the LocalPlayer with device state arriving through a
 * PlayDataHolder built on the microcontroller tunnel, and exposes the result as the PlaybackSource
 * streams. The init block starts three background subscriptions as soon as the object is built.
 * They sync the repeat state, reset the queue size, clear the busy flag on play and deactivate the
 * queue on stop events. Each getter combines player flows with holder flows, and metadata is
 * routed by the current row's contentFormat and by the source media type. The fields lastMediaType
 * and lastDeviceMetadata are written inside some streams and read inside others.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

/**
 * Open class whose playDataHolder is protected, so subclasses read and drive the same holder that
 * the init subscriptions listen to.
 */
open class LocalQueuePlaybackSource(
        source: PlaySource,
        private val player: LocalPlayer,
        tunnel: MicrocontrollerTunnel,
        private val logger: Logger
) : PlaybackSource(source) {

    /**
     * Null until the first media status arrives. Because the stop-event filter requires
     * APP_CONTROL, any stop event that comes before the first status is ignored.
     */
    private var lastMediaType: MediaTypeEntity? = null

    /**
     * Computed once at construction. It is used for logging and to replace track times for
     * INTERNET_RADIO sources.
     */
    private val sourceMediatype = PlaySourceMapper.mapToEntity(source).mediaType

    /**
     * Built once per instance from the tunnel and source. Every holder-based stream in this class
     * shares it.
     */
    protected val playDataHolder: PlayDataHolder =
            PlayDataHolder(tunnel, source)

    /**
     * These subscriptions run from construction on, independent of whether anyone subscribes to
     * the getters below.
     */
    init {
        // LATEST keeps only the newest status when downstream is slower than the tunnel.
        playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                .doOnNext {
                    logger.log("LocalQueuePlaybackSource: queue playback", "lastMediaStatus = $it")
                    // Recorded before the switchMap and filter, so the stop-event handler sees the
                    // type of the newest status even when that status is filtered out below.
                    lastMediaType = it.mediaType
                }
                .switchMap {
                    logger.log(
                            "LocalQueuePlaybackSource: queue playback",
                            "shuffle_repeat = ${it.repeat}"
                    )
                    // Only APP_CONTROL statuses push repeat into the player, and the status is
                    // re-emitted only after that write completes. valueOf maps by constant name,
                    // so every entity repeat constant needs a same-named MediaRepeat constant or
                    // an IllegalArgumentException is thrown.
                    if (it.mediaType == MediaTypeEntity.APP_CONTROL)
                        player.setQueueRepeatState(MediaRepeat.valueOf(it.repeat.name)).andThen(
                                Flowable.just(it)
                        )
                    else
                        Flowable.just(it)
                }
                .filter { it.status == PlaybackStatusEntity.PLAY && it.mediaType != MediaTypeEntity.APP_CONTROL}
                .flatMapCompletable {
                    // Playback started on the device while the local queue is inactive: reset the queue size
                    player.getQueueActive().take(1).filter { !it }.doOnNext {
                        // take(1) reads the active flag once, and the filter passes only false. An
                        // already active queue is therefore left untouched.
                        logger.log(
                                TAG,
                                "queue playback: $sourceMediatype - playback from device"
                        )
                    }
                            .flatMapCompletable {
                                // The queue type is read once and passed through unchanged, with
                                // zero for the first two arguments.
                                player.getQueueType().take(1).flatMapCompletable {
                                    player.saveQueueSize(
                                            0, 0,
                                            it
                                    )
                                }
                            }
                }
                .subscribe()

        // Every PLAY state from the holder clears the player's busy flag. This is what lets the
        // busy-gated metadata and stopped-state streams show real values again.
        playDataHolder.getPlayState()
                .filter { it.status == PlaybackStatus.PLAY }
                .flatMapCompletable {
                    player.setQueueBusyState(false)
                }
                .subscribe()

        // A stop event deactivates the queue unless the device still reports play or pause
        tunnel.playlistStopEvent.filter { lastMediaType == MediaTypeEntity.APP_CONTROL }
                .flatMapCompletable {
                    // The logged state is the subject's value at the moment of the stop event.
                    logger.log(
                            TAG,
                            "queue playback: source = ${source.mediaType} stopEvent, mediaState = ${playDataHolder.mediaStatusSubject.value}"
                    )
                    // A missing status (no value yet) is not in the list, so the queue is
                    // deactivated in that case too.
                    if (!listOf(PlaybackStatusEntity.PLAY, PlaybackStatusEntity.PAUSE).contains(
                                    playDataHolder.mediaStatusSubject.value?.status
                            )
                    ) {
                        logger.log(
                                TAG,
                                "queue playback: source = ${source.mediaType} stopEvent accepted"
                        )
                        player.setQueueActive(false)
                    } else {
                        // The device still plays or pauses, so the stop event is swallowed.
                        Completable.complete()
                    }
                }
                .subscribe()
    }

    /**
     * Merge emits a non-stream PlayInfo at once, then one value per current row. A row with a null
     * contentFormat yields isStream = true, so a subscriber may first see false and then true.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.merge(
                Flowable.just(
                        PlayInfo(
                                title = source.name,
                                mediaType = source.mediaType,
                                playQueueSupported = true,
                                isStream = false)
                ),
                player.getCurrentRow().map { it.contentFormat == null }
                        .map { radio ->
                            if (radio) PlayInfo(
                                    title = source.name,
                                    mediaType = source.mediaType,
                                    playQueueSupported = true,
                                    isStream = true) else PlayInfo(
                                    title = source.name,
                                    mediaType = source.mediaType,
                                    playQueueSupported = true,
                                    isStream = false)
                        }
        )
    }

    /**
     * Emits nothing until busy, repeat and the holder's state have each emitted. The holder's
     * state is kept as is, except that busy and repeat are overwritten with the player's values.
     */
    override fun getPlayState(): Flowable<PlayState> {
        return Flowable.combineLatest(
                player.getQueueBusyState(),
                player.getQueueRepeatState(),
                playDataHolder.getPlayState().doOnNext {
                    logger.log(
                            TAG,
                            "getPlayState: dataHolder.playState = $it"
                    )
                }
        ) { busy, repeat, playState ->
            playState
                .copy(
                        busy = busy,
                        repeat = repeat
                )
        }
    }

    /**
     * The order matters: a null contentFormat selects radio even for a USB_MEDIA source. switchMap
     * cancels the previous metadata stream whenever the row changes.
     */
    override fun getMetadata(): Flowable<PlayMetadata> {
        return player.getCurrentRow().switchMap { currentListRow ->
            when {
                currentListRow.contentFormat == null -> getMetadataForRadio()
                source.mediaType == MediaType.USB_MEDIA -> getMetadataFromDevice()
                else -> getMetadataForTracks()
            }
        }
    }

    /**
     * Waits for all five inputs, including all three name subjects. While busy, or when all three
     * names are empty, only the row name is shown in the middle slot.
     */
    private fun getMetadataFromDevice(): Flowable<PlayMetadata> {
        return Flowable.combineLatest(
                player.getCurrentRow(),
                getPlayState(),
                playDataHolder.trackNameSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map(TrackNameEntity::name),
                playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map(TrackArtistEntity::name),
                playDataHolder.albumNameSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map(AlbumNameEntity::name)
        ) { contentInfo: BrowseRow, playState: PlayState, titleName: String, artistName: String, albumName: String ->
            when {
                playState.busy -> PlayMetadata(
                        "",
                        contentInfo.name,
                        ""
                )
                (titleName.isEmpty() && artistName.isEmpty() && albumName.isEmpty()) -> PlayMetadata(
                        "",
                        contentInfo.name,
                        ""
                )
                else -> PlayMetadata(detail1 = titleName, detail2 = artistName, detail3 = albumName)
            }
        }
    }

    /**
     * Holds the last non-empty device metadata seen by getMetadataForTracks. As an instance field
     * it is shared by every subscription to that stream.
     */
    private var lastDeviceMetadata = PlayMetadata("", "", "")

    /**
     * The title comes from the device track name, the row name fills the second detail and stream
     * info is attached. While busy, only the row name is shown.
     */
    private fun getMetadataForRadio(): Flowable<PlayMetadata> {
        return Flowable.combineLatest(
                playDataHolder.trackNameSubject
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map(TrackNameEntity::name),
                player.getCurrentRow(),
                getPlayState(),
                player.getCurrentStreamInfo()
        ) { metaData, contentInfo, playState, streamInfo ->
            when {
                playState.busy -> PlayMetadata(
                        "",
                        contentInfo.name,
                        ""
                )
                else -> PlayMetadata(
                        detail1 = metaData,
                        detail2 = contentInfo.name,
                        detail3 = "",
                        streamInfo = streamInfo
                )
            }
        }
    }

    /**
     * Row metadata comes from the current row, or is empty when its index is -1. Non-empty device
     * metadata replaces it but keeps the row's streamQuality.
     */
    private fun getMetadataForTracks(): Flowable<PlayMetadata> {
        return Flowable.combineLatest(
                player.getCurrentRow()
                        .map {
                            when {
                                (it.index != -1) -> PlayMetadata(
                                        it.name,
                                        it.detail1 ?: "",
                                        it.detail2 ?: "",
                                        streamQuality = it.streamQuality
                                )
                                else -> PlayMetadata("", "", "")
                            }
                        },
                player.getQueueBusyState()
                        .switchMap {
                            // While busy, empty metadata is emitted, so the combined value falls
                            // back to row metadata. Otherwise device metadata must stay unchanged
                            // for 1000 ms, and a value equal to the last stored non-empty one is
                            // dropped.
                            if (it)
                                Flowable.just(PlayMetadata("", "", ""))
                            else
                                getDeviceMetadata()
                                        .debounce(1000, TimeUnit.MILLISECONDS)
                                        .filter { it != lastDeviceMetadata }
                        },
                playDataHolder.getPlayState(),
                { rowMetadataValue: PlayMetadata, deviceMetadata: PlayMetadata, playState: PlayState ->
                    if(!deviceMetadata.isEmpty()) lastDeviceMetadata = deviceMetadata

                    when {
                        // The holder's play state is not read here. It only has to have emitted at
                        // least once before anything comes out of the combineLatest.
                        !deviceMetadata.isEmpty() -> deviceMetadata.copy(streamQuality = rowMetadataValue.streamQuality)
                        else -> rowMetadataValue
                    }


                })
    }

    /**
     * Kept as a separate call point for the device metadata used by the track path.
     */
    private fun getDeviceMetadata(): Flowable<PlayMetadata> {
        return playDataHolder.getMetadata()
    }

    /**
     * The when order decides the base list. An inactive queue gets PLAY only, a radio row gets
     * STOP and FAVORITE, and a ready queue adds SHUFFLE. Example: queueSize 10, row index 9 and
     * repeat off means NEXT is removed.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.combineLatest(
                player.getCurrentRow(),
                player.getQueueActive(),
                player.getQueueReady(),
                player.getQueueSize(),
                player.getQueueRepeatState()
        ) { currentListRow, queueActive, ready, queueSize, repeat ->
            (
                    when {
                        !queueActive -> STOPPED_CONTROLS
                        currentListRow.contentFormat == null -> ACTIVE_RADIO_CONTROLS
                        ready -> ACTIVE_READY_CONTROLS
                        else -> ACTIVE_CONTROLS
                    }
                    ).toMutableList()
                    .also { controls ->
                        if (currentListRow.index == queueSize - 1 && !repeat.isRepeat && controls.contains(
                                        PlayControl.NEXT
                                )
                        )
                            controls.remove(PlayControl.NEXT)
                    }
                    .toList()
        }
    }

    /**
     * A full stop or error resets current to 0 and disables seeking. INTERNET_RADIO sources get a
     * fixed -1 placeholder. Values whose total is zero are dropped.
     */
    override fun getTrackTime(): Flowable<TrackTime> {
        return Flowable.combineLatest(
                playDataHolder.getCurrentTime(),
                playDataHolder.getPlayState()
        ) { time, playState ->
            if (playState.status == PlaybackStatus.FULL_STOP || playState.status == PlaybackStatus.ERROR) time.copy(
                    current = 0,
                    seekSupported = false
            )
            else time
        }.map { if (sourceMediatype == MediaTypeEntity.INTERNET_RADIO) TrackTime(-1, -1, false) else it }
                .filter { it.total != 0 }
    }

    /**
     * Adds one to the player's track index, so 0 becomes 1.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return player.getCurrentTrack().map { it + 1 }
    }

    /**
     * Radio rows and USB sources use the base class duration, and other rows use the player's.
     * switchMap swaps between them when the row changes.
     */
    override fun getQueueDuration(): Flowable<Long> {
        return player.getCurrentRow().map { it.contentFormat == null || source.mediaType == MediaType.USB_MEDIA }
                .switchMap { if (it) super.getQueueDuration() else player.getQueueDuration() }
    }

    /**
     * FAVORITE goes through the holder, which talks to the device. Every other control goes to the
     * local player.
     */
    override fun invokeControlAction(control: PlayControl): Completable {
        return if (control == PlayControl.FAVORITE)
            playDataHolder.invokeControlAction(control)
        else
            player.invokeControlAction(control)
    }

    /**
     * Seeking always goes through the holder, never through the local player.
     */
    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    /**
     * Reports not stopped while the queue is busy. Otherwise it passes the player's stopped flag
     * through.
     */
    override fun getStoppedState(): Flowable<Boolean> {
        return Flowable.combineLatest(
           player.getQueueStoppedState(),
           player.getQueueBusyState()
       ){ stopped: Boolean, busy: Boolean ->
           when  {
               busy -> false
               else -> stopped
           }
       }
    }

    /**
     * Always true for this queue-backed source.
     */
    override fun isLocal(): Boolean = true

    companion object {
        /**
         * Log tag shared by the init subscriptions and getPlayState.
         */
        private const val TAG = "LocalQueuePlaybackSource"

        /**
         * These lists are copied with toMutableList before NEXT is removed, so the shared
         * constants themselves are never changed.
         */
        val ACTIVE_CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.REPEAT
        )
        val ACTIVE_RADIO_CONTROLS = listOf(
                PlayControl.STOP,
                PlayControl.FAVORITE
        )

        val ACTIVE_READY_CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.REPEAT,
                PlayControl.SHUFFLE
        )
        val STOPPED_CONTROLS = listOf(
                PlayControl.PLAY
        )

    }
}
