/*
 * Turns a local player queue and a data holder fed over the microcontroller tunnel into the
 * PlaybackSource streams for play info, state, metadata, controls and time. The constructor starts
 * two subscriptions. One clears the queue busy flag whenever the device reports PLAY. The other
 * watches debounced media status and resets the queue's active flag after an ERROR, but only when
 * the current queue type maps to this source's media type. Most getters combine the player's
 * current row, queue flags and repeat state with the holder's play state, metadata and time, and
 * choose a radio, USB or track path by whether the row has a content format.
 */
package de.talnedex.musicnavigator.data.play.mk2

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5

import java.util.concurrent.TimeUnit


class Mk2LocalQueuePlaybackSource(
    source: PlaySource,
    private val player: LocalPlayer,
    tunnel: MicrocontrollerTunnel,
    private val logger: Logger
) : PlaybackSource(source) {

    /**
     * Set to the media type of each debounced status that passes through the error-watching chain
     * in the constructor, whether or not that status is an error.
     */
    private var lastMediaType: MediaTypeEntity? = null
    /**
     * Entity form of this source's media type, compared in the constructor with the entity type
     * derived from the queue.
     */
    private val sourceMediatype = PlaySourceMapper.mapToEntity(source).mediaType
    /**
     * Shared by every getter and by the constructor subscriptions, so all of them read the same
     * device data for this source.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)
    /**
     * Starts as three empty strings and is overwritten only by non-empty device metadata in
     * getMetadataForTracks.
     */
    private var lastDeviceMetadata = PlayMetadata("", "", "")


    init {


        // Any PLAY status from the device clears the queue busy flag, so a busy state ends once
        // the device confirms playback.
        playDataHolder.getPlayState()
            .filter { it.status == PlaybackStatus.PLAY }
            .flatMapCompletable {
                player.setQueueBusyState(false)
            }
            .subscribe()


        // After a debounced error status, reset the queue if it belongs to this source
        playDataHolder.mediaStatusSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(5, TimeUnit.SECONDS)
            .doOnNext {
                logger.log(TAG, "lastMediaStatus = $it")
                lastMediaType = it.mediaType
            }
            .filter { it.status == PlaybackStatusEntity.ERROR }
            .doOnNext { logger.log(TAG, "stopEvent: sourceMediaType = $sourceMediatype") }
            .flatMap {
                // Takes only the first queue type per error event, so later queue changes do not
                // trigger another reset. The type then goes through queueTypeToSource and is
                // converted by name. valueOf throws IllegalArgumentException if no entity constant
                // has that name.
                player.getQueueType().firstElement().toFlowable()
                    .map(::queueTypeToSource)
                    .map { MediaTypeEntity.valueOf(it.name) }
            }
            .doOnNext {

                logger.log(TAG, "stopEvent: queueMediaType = $it, sourceMediaType = $sourceMediatype")
            }
            .filter { it == sourceMediatype }
            .flatMapCompletable {
                logger.log(TAG,"queue playback: stopEvent source = ${source.mediaType} stopEvent accepted")
                // Example: an UPNP queue maps to NETWORK, so an error reaches this point only when
                // this source's media type is also NETWORK.
                player.resetQueueActive()
            }.subscribe()
    }

    /**
     * Queue types with no branch fall back to this source's own media type, so they always pass
     * the match filter in the constructor.
     */
    private fun queueTypeToSource(queueType: QueueType): MediaType = when (queueType) {
        QueueType.UPNP -> MediaType.NETWORK
        QueueType.INTERNET_RADIO -> MediaType.INTERNET_RADIO
        QueueType.PODCASTS -> MediaType.PODCASTS
        QueueType.TIDAL -> MediaType.TIDAL
        QueueType.QOBUZ -> MediaType.QOBUZ
        QueueType.DEEZER, QueueType.DEEZER_PROGRAM -> MediaType.DEEZER
        else -> source.mediaType
    }


    override fun getPlayInfo(): Flowable<PlayInfo> {


        // Emits a non-stream PlayInfo at once, then one per current row. A row without a content
        // format counts as a stream.
        return Flowable.merge(
            Flowable.just(
                PlayInfo(source.name, source.mediaType,
                    playQueueSupported = true,
                    isStream = false)

            ),
            player.getCurrentRow()
                .map { it.contentFormat == null }
                .map {
                    if (it) PlayInfo(
                        source.name, source.mediaType,
                        playQueueSupported = true,
                        isStream = true) else {
                        PlayInfo(
                            source.name, source.mediaType,
                            playQueueSupported = true,
                            isStream = false)
                    }
                }
        )
    }

    override fun getPlayState(): Flowable<PlayState> {

       // combineLatest emits nothing until busy, repeat and device play state have each emitted
       // once. The device's busy and repeat values are replaced by the queue's.
       return Flowable.combineLatest(
            player.getQueueBusyState(),
            player.getQueueRepeatState(),
            playDataHolder.getPlayState()
                .doOnNext {
                    logger.log(TAG, "getPlayState: dataHolder.playState = $it")
                }
        ) { queueBusy: Boolean, queueRepeatState: MediaRepeat, playState: PlayState ->
            playState.copy(
                busy = queueBusy,
                repeat = queueRepeatState
            )
        }
    }


    override fun getMetadata(): Flowable<PlayMetadata> {
       return player.getCurrentRow()
            .switchMap {
                // Branch order matters: a row without a content format takes the radio path even
                // for USB media.
                when {
                    it.contentFormat == null -> getMetadataForRadio()
                    source.mediaType == MediaType.USB_MEDIA -> {
                        getMetadataFromDevice()
                    }
                    else -> getMetadataForTracks()
                }
            }
    }

    private fun getMetadataFromDevice(): Flowable<PlayMetadata> {

        // Subscribes to getPlayState again, so it only emits after the queue and device streams
        // behind it have all produced a value.
        return Flowable.combineLatest(
                        player.getCurrentRow(),
                        getPlayState(),
                        playDataHolder.trackNameSubject.toFlowable(BackpressureStrategy.LATEST)
                            .map { it.name },
                        playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST)
                            .map { it.name },
                        playDataHolder.albumNameSubject.toFlowable(BackpressureStrategy.LATEST)
                            .map { it.name }

                    ) { row: BrowseRow, playState: PlayState, trackName: String, trackArtist: String, albumName: String ->
                        when {
                            // While busy, shows the row name in the second field and leaves the
                            // others empty.
                            playState.busy -> PlayMetadata(
                                "",
                                row.name,
                                ""
                            )
                            // Falls back to the row name when the device has sent empty name,
                            // artist and album. Example: "", "", "" gives ("", row.name, "").
                            trackName.isEmpty() && trackArtist.isEmpty() && albumName.isEmpty() ->
                                PlayMetadata(
                                    "",
                                    row.name,
                                    ""
                                )
                            else -> PlayMetadata(trackName, trackArtist, albumName)
                        }
                    }


    }


    private fun getMetadataForRadio(): Flowable<PlayMetadata> {

        return Flowable.combineLatest(
            playDataHolder.trackNameSubject.toFlowable(BackpressureStrategy.LATEST).map { it.name },
            player.getCurrentRow(),
            getPlayState(),
            player.getCurrentStreamInfo()
        ) { trackName: String, row: BrowseRow, playState: PlayState, streamInfo: String ->
            if (!playState.busy) {
                // Only when not busy are the device's track name and the player's stream info
                // shown, with the row name in the second field.
                PlayMetadata(
                    trackName,
                    row.name,
                    "",
                    streamInfo
                )
            } else
                PlayMetadata("", row.name, "")
        }
    }

    private fun getMetadataForTracks(): Flowable<PlayMetadata> {

        return Flowable.combineLatest(
            player.getCurrentRow().map {
                // A row index of -1 yields empty metadata, which loses to any non-empty device
                // metadata below.
                if (it.index != -1)
                    PlayMetadata(it.name, it.detail1.orEmpty(), it.detail2.orEmpty(), streamQuality = it.streamQuality)
                else
                    PlayMetadata("", "", "")
            },
            player.getQueueBusyState().switchMap {
                // While the queue is busy, device metadata is forced empty so the row metadata
                // wins. Otherwise device updates are debounced by one second, so only a value left
                // unchanged for that long gets through.
                when {
                    it -> Flowable.just(PlayMetadata("", "", ""))
                    else -> getDeviceMetadata().debounce(1000, TimeUnit.MILLISECONDS)
                }
            },
            playDataHolder.getPlayState()

        ) { rowMetadata: PlayMetadata, deviceMetadata: PlayMetadata, _: PlayState ->
            logger.log(TAG, "GetTrackMetadata: source=${source.id}/$sourceMediatype, " +
                    "row=[${rowMetadata.detail1}], device=[${deviceMetadata.detail1}]")
            // Every combined emission here includes a device play state that is then ignored. Its
            // only role is to make the block run again when that state changes.
            if (!deviceMetadata.isEmpty()) lastDeviceMetadata = deviceMetadata
            when {
                // Device metadata is preferred, but it keeps the stream quality taken from the
                // row.
                !deviceMetadata.isEmpty() -> deviceMetadata.copy(streamQuality = rowMetadata.streamQuality)
                else -> rowMetadata
            }
        }
    }

    private fun getDeviceMetadata(): Flowable<PlayMetadata> {

        return playDataHolder.getMetadata()
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> = when {
        // Internet radio gets a fixed control set that does not depend on queue state.
        source.mediaType == MediaType.INTERNET_RADIO -> Flowable.just(
            VTUNER_RADIO_CONTROLS
        )
        else ->
            Flowable.combineLatest(
                player.getCurrentRow(),
                player.getQueueActive(),
                player.getQueueReady(),
                player.getQueueSize(),
                player.getQueueRepeatState(),
                Function5<BrowseRow, Boolean, Boolean, Int, MediaRepeat, List<PlayControl>> { row: BrowseRow, active: Boolean, ready: Boolean, queueSize: Int, repeat: MediaRepeat ->
                    (when {
                        // Checked in order: inactive, then a row without a content format, then
                        // ready, then the default.
                        !active -> STOPPED_CONTROLS
                        row.contentFormat == null -> ACTIVE_RADIO_CONTROLS
                        ready -> ACTIVE_READY_CONTROLS
                        else -> ACTIVE_CONTROLS
                    }).toMutableList()
                        .apply {
                            // No NEXT on the last track unless repeat is on
                            when {
                                // Example: queueSize 10, row.index 9, repeat off: NEXT is removed.
                                // Sets without NEXT fail the contains check and stay unchanged.
                                row.index == queueSize - 1 && !repeat.isRepeat && contains(PlayControl.NEXT) ->
                                    remove(PlayControl.NEXT)
                            }
                        }
                        .toList()
                }
            )
    }

    override fun getTrackTime(): Flowable<TrackTime> = Flowable.combineLatest(
        playDataHolder.getCurrentTime(),
        playDataHolder.getPlayState(),
        BiFunction<TrackTime, PlayState, TrackTime> { trackTime: TrackTime, playState: PlayState ->
            when {
                // Full stop and error report a current time of 0 with seeking disabled, while
                // keeping the total.
                playState.status == PlaybackStatus.FULL_STOP || playState.status == PlaybackStatus.ERROR -> trackTime.copy(
                    current = 0,
                    seekSupported = false
                )
                else -> trackTime
            }
        }
    ).map { time ->
        when {
            // Internet radio always reports -1/-1 without seek, and this passes the total != 0
            // filter below.
            sourceMediatype == MediaTypeEntity.INTERNET_RADIO -> TrackTime(-1, -1, false)
            else -> time
        }
    }
        .filter { it.total != 0 }


    /**
     * Adds one to the player's track value, so 0 is reported as 1.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = player.getCurrentTrack().map { it + 1 }

    override fun getQueueDuration(): Flowable<Long> = when {
        source.mediaType == MediaType.INTERNET_RADIO -> Flowable.just(-1L)
        else -> player.getCurrentRow()
            .map { it.contentFormat == null || source.mediaType == MediaType.USB_MEDIA }
            .switchMap {
                // Rows without a content format, and all USB media, use the base class duration.
                // Others use the player's queue duration.
                if (it) super.getQueueDuration() else player.getQueueDuration()
            }
    }

    override fun invokeControlAction(control: PlayControl) = when (control) {
        // FAVORITE goes through the data holder; every other control goes to the local player.
        PlayControl.FAVORITE -> playDataHolder.invokeControlAction(control)
        else -> player.invokeControlAction(control)
    }

    /**
     * Seeking goes through the data holder, not the local player.
     */
    override fun seekToTime(time: Int) = playDataHolder.seekToTime(time)

    override fun getStoppedState() = Flowable.combineLatest(
        player.getQueueStoppedState(),
        player.getQueueBusyState(),
        BiFunction<Boolean, Boolean, Boolean> { stopped: Boolean, busy: Boolean ->
            when {
                // A busy queue is never reported as stopped, whatever the stopped flag says.
                busy -> false
                else -> stopped
            }
        }
    )

    override fun isLocal(): Boolean = true

    companion object {

        private const val TAG = "Mk2LocalQueuePlaybackSource"

        /**
         * Used for every internet radio source, regardless of queue activity.
         */
        val VTUNER_RADIO_CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.STOP,
            PlayControl.NEXT,
            PlayControl.FAVORITE
        )

        val ACTIVE_CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.REPEAT,
            PlayControl.FAST_FORWARD,
            PlayControl.FAST_BACKWARD
        )

        val ACTIVE_RADIO_CONTROLS = listOf(
            PlayControl.STOP,
            PlayControl.FAVORITE
        )

        /**
         * Same as ACTIVE_CONTROLS plus SHUFFLE, offered once the queue reports ready.
         */
        val ACTIVE_READY_CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.REPEAT,
            PlayControl.SHUFFLE,
            PlayControl.FAST_FORWARD,
            PlayControl.FAST_BACKWARD
        )

        /**
         * Used whenever the queue is not active, which takes precedence over the row's format and
         * the ready flag.
         */
        val STOPPED_CONTROLS = listOf(
            PlayControl.PLAY
        )

    }

}
