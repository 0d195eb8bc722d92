/*
 * Presents a device-side local play queue as a PlaybackSource by combining LocalPlayer queue
 * streams (current row, queue type, size, repeat, busy and active flags) with a PlayDataHolder fed
 * by the microcontroller tunnel (play state, metadata, time, RDS text, media status). Construction
 * subscribes three background streams that share the handleStop flag: next-track requests suspend
 * stop handling for two seconds, and debounced STOP events reset the queue's active state only
 * while handling is on and the queue's media type matches this source. A current row with a null
 * contentFormat is treated as radio, which switches metadata, available controls and queue
 * duration. FAVORITE goes to the data holder; every other control goes to the local player.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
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
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

/**
 * Open so that subclasses can build on the shared playDataHolder, which is why that field is
 * protected rather than private.
 */
open class CarusoLocalQueuePlaybackSource(
    source: PlaySource,
    private val player: LocalPlayer,
    tunnel: MicrocontrollerTunnel,
    private val sourceRepository: SourceRepository
) : PlaybackSource(
    source
) {
    private var lastMediaType: MediaTypeEntity? = null
    /**
     * Shared between the next-track stream, which clears it, and the STOP stream, which reads it,
     * so a STOP caused by skipping tracks does not deactivate the queue.
     */
    private var handleStop = true
    /**
     * Entity form of the source's media type, compared against the queue's current media type on
     * STOP and used to blank track time for internet radio.
     */
    private val sourceMediatype = PlaySourceMapper.mapToEntity(source).mediaType

    /**
     * One holder per source instance, built from the same tunnel and source; it supplies play
     * state, metadata, time, RDS text and raw media status to every stream below.
     */
    protected val playDataHolder: PlayDataHolder =
        PlayDataHolder(
            tunnel,
            source
        )

    init {
        /**
         * Debounced status events: a STOP for a queue of this source's media type
         * resets the queue active state, unless stop handling is suspended.
         */
        playDataHolder.mediaStatusSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(2, TimeUnit.SECONDS)
            .doOnNext { status ->
                println("LocalQueuePlaybackSource: lastMediaStatus = $status")
                lastMediaType = status.mediaType
            }
            .filter { status ->
                status.status == PlaybackStatusEntity.STOP
            }
            .doOnNext {
                println("stopEvent: handleStop = $handleStop, sourceMediaType = $sourceMediatype")
            }
            .filter {
                // handleStop is read when the debounced event reaches this filter, which is at
                // least two seconds after the STOP itself, not at the moment the STOP was
                // reported.
                handleStop
            }
            .flatMap {
                // firstElement takes just the current queue type, so each accepted STOP gives at
                // most one comparison. The MediaType is then converted by enum name, and valueOf
                // throws if MediaTypeEntity has no constant with the same name.
                player.getQueueType()
                    .firstElement()
                    .toFlowable()
                    .map { queueType ->
                        queueType.queueTypeToSource()
                    }
                    .map { sourceType ->
                        MediaTypeEntity.valueOf(sourceType.name)
                    }
            }
            .doOnNext {
                println("stopEvent: queueMediaType = $it, sourceMediaType = $sourceMediatype" )
            }
            .filter { queueMediaType ->
                queueMediaType == sourceMediatype
            }
            .flatMapCompletable {
                println("queue playback: stopEvent source = ${source.mediaType} stopEvent accepted")
                // Reached only when the queue belongs to this source's media type, so a STOP while
                // the queue holds another type of content leaves it active.
                player.resetQueueActive()
            }
            .subscribe()

        // A PLAY state clears the queue busy flag.
        playDataHolder.getPlayState()
            .filter {
                // Any PLAY status from the device ends the busy period that getStoppedState and
                // getPlayState report.
                it.status == PlaybackStatus.PLAY
            }
            .flatMapCompletable {
                player.setQueueBusyState(false)
            }
            .subscribe()

        // Each request clears handleStop at once. switchMapCompletable cancels the pending timer,
        // so during a burst of skips handling stays off until two seconds after the last one.
        tunnel.getNextTrackRequest()
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                // suspend stop handling on a next-track request
                println("stopEvent: NextTrackRequest, sourceMediaType = $sourceMediatype")
                handleStop = false
            }
            .switchMapCompletable {
                // re-enable stop handling two seconds after the last request
                Completable.timer(2000, TimeUnit.MILLISECONDS)
                    .andThen(
                        Completable.fromAction {
                            println("stopEvent: reset handleStop, sourceMediaType = $sourceMediatype")
                            handleStop = true
                        }
                    )
            }
            .subscribe()
    }

    /**
     * Emits a placeholder built from the configured source first, then one value whenever the row
     * or queue type changes, titled by the source looked up for the queue's media type. The row
     * only triggers re-emission, and distinctUntilChanged drops equal consecutive values.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.merge(
            Flowable.just(
                PlayInfo(
                    title = source.name,
                    mediaType = source.mediaType, playQueueSupported = false,
                    isStream = false
                )
            ),
            Flowable.combineLatest(
                player.getCurrentRow(),
                player.getQueueType()
                    .map { queueType ->
                        queueType.queueTypeToSource()
                    }
                    .flatMapSingle { sourceType ->
                        sourceRepository.getPlaySource(sourceType)
                    },
                { row, playSource ->
                    PlayInfo(
                        title = playSource.name,
                        mediaType = playSource.mediaType, playQueueSupported = false,
                        isStream = false
                    )
                }
            )
        ).distinctUntilChanged()
    }

    /**
     * Maps queue types to media types, with DEEZER_PROGRAM collapsing to DEEZER. Any other queue
     * type falls back to this source's own media type, so an unmapped queue is reported as this
     * source.
     */
    private fun QueueType.queueTypeToSource(): MediaType {
        return when(this){
            QueueType.UPNP -> {
                MediaType.NETWORK
            }
            QueueType.INTERNET_RADIO -> {
                MediaType.INTERNET_RADIO
            }
            QueueType.PODCASTS -> {
                MediaType.PODCASTS
            }
            QueueType.TIDAL -> {
                MediaType.TIDAL
            }
            QueueType.QOBUZ -> {
                MediaType.QOBUZ
            }
            QueueType.DEEZER -> {
                MediaType.DEEZER
            }
            QueueType.DEEZER_PROGRAM -> {
                MediaType.DEEZER
            }
            else -> {
                source.mediaType
            }
        }
    }

    /**
     * Overlays the player's busy and repeat flags onto the device play state. Nothing is emitted
     * until all three streams have produced a value.
     */
    override fun getPlayState(): Flowable<PlayState> {
        return Flowable.combineLatest(
            player.getQueueBusyState(),
            player.getQueueRepeatState(),
            playDataHolder.getPlayState().doOnNext {
                println("LocalQueuePlaybackSource: getPlayState: dataHolder.playState = $it")
            },
            { busy, repeat, state ->
                state.copy(
                    busy = busy,
                    repeat = repeat
                )
            }
        )
    }

    /**
     * The row decides radio versus track metadata; switchMap drops the previous branch whenever
     * that decision flips.
     */
    override fun getMetadata(): Flowable<PlayMetadata> {
        return player.getCurrentRow()
            .map {
                it.contentFormat == null
            }
            .switchMap {
                if(it){
                    getMetadataForRadio()
                } else {
                    getMetadataForTracks()
                }
            }
    }

    /**
     * Two merged streams, so the latest emission from either wins: the row name alone, or holder
     * metadata with RDS text. A row index of -1 means no current row and yields blank fields.
     */
    private fun getMetadataForRadio(): Flowable<PlayMetadata>{
        return Flowable.merge(
            player.getCurrentRow()
                .map { row ->
                    if (row.index != -1) {
                        PlayMetadata(
                            row.name,
                            "",
                            ""
                        )
                    } else {
                        PlayMetadata("", "", "")
                    }
                },
            Flowable.combineLatest(
                playDataHolder.getMetadata(),
                playDataHolder.rdsTextSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .skip(1) // ignore the initial RDS event
                    .map {
                        String(it.text)
                    }
                    .startWith(""),
                { metadata, rdsText ->
                    metadata.copy(
                        // Join detail2 and detail3, show the RDS text as detail3
                        detail2 = formDetails2(metadata.detail2, metadata.detail3),
                        detail3 = rdsText
                    )
                }
            )
        )
    }
    /**
     * For example ("Artist", "Album") gives "Artist • Album", ("Artist", "") gives "Artist", and
     * (null, null) gives "".
     */
    private fun formDetails2(part1: String?, part2: String?): String{
        return listOfNotNull(part1, part2)
            .filter { it.isNotEmpty() }
            .joinToString(" • ")  // joinToString adds/removes separators automatically
    }

    /**
     * Row fields are blanked while the device status is NONE, ERROR or UNDEFINED. FULL_STOP is not
     * in that list, so track text stays visible after a full stop.
     */
    private fun getMetadataForTracks(): Flowable<PlayMetadata>{
        return Flowable.combineLatest(
            player.getCurrentRow().map { row ->
                if (row.index != -1) {
                    PlayMetadata(
                        row.name,
                        row.detail1 ?: "",
                        row.detail2 ?: ""
                    )
                } else {
                    PlayMetadata("", "", "")
                }
            },
            playDataHolder.getPlayState(),
            { metadata, playState ->
                if(DISABLED_STATES.contains(playState.status)){
                    PlayMetadata("", "", "")
                } else {
                    metadata
                }
            }
        )

    }

    /**
     * Precedence runs inactive, then radio row, then ready, then the default. An inactive queue
     * offers only PLAY whatever the row, and a radio row offers STOP and FAVORITE even when the
     * queue is ready.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.combineLatest(
            player.getCurrentRow(),
            player.getQueueActive(),
            player.getQueueReady(),
            player.getQueueSize(),
            player.getQueueRepeatState(),
            { row, active, ready, queueSize, repeat ->
                val controls = when {
                    !active -> STOPPED_CONTROLS
                    row.contentFormat == null -> ACTIVE_RADIO_CONTROLS
                    ready -> ACTIVE_READY_CONTROLS
                    else -> ACTIVE_CONTROLS
                }.toMutableList()

                // No NEXT at the last queue entry unless repeat is on
                if (row.index == queueSize - 1 && !repeat.isRepeat) {
                    if (controls.contains(PlayControl.NEXT)) {
                        controls.remove(PlayControl.NEXT)
                    }
                }

                controls.toList()
            }
        )
    }

    /**
     * Seeking is allowed except in FULL_STOP and ERROR, where the time's first field is zeroed and
     * seeking is disabled. Internet radio is then replaced by (-1, -1, false), whose total of -1
     * passes the zero-total filter.
     */
    override fun getTrackTime(): Flowable<TrackTime> {
        return Flowable.combineLatest(
            playDataHolder.getCurrentTime(),
            playDataHolder.getPlayState(),
            { time, state ->
                if(state.status !=PlaybackStatus.FULL_STOP && state.status != PlaybackStatus.ERROR) {
                    time.copy(
                        seekSupported = true
                    )
                } else {
                    time.copy(
                        0,
                        seekSupported = false
                    )
                }
            }
        )
            .map {
                if(sourceMediatype == MediaTypeEntity.INTERNET_RADIO){
                    TrackTime(-1, -1, false) // no time information for internet radio
                } else {
                    it
                }
            }
            .filter {
                it.total != 0 // drop entries without a total time
            }
            .doOnNext { println("LocalQueuePlaybackSource: getTrackTime = $it") }
    }

    /**
     * Adds one to the player's track value, so 0 is reported as 1.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int>{
        return player.getCurrentTrack()
            .map {
                it + 1
            }
    }

    /**
     * Radio rows use the base class duration; track rows use the player's queue duration, and
     * switchMap follows row changes.
     */
    override fun getQueueDuration(): Flowable<Long>{
        return player.getCurrentRow()
            .map {
                it.contentFormat == null // radio rows use the default duration
            }
            .switchMap {
                if(it){
                    super.getQueueDuration()
                } else {
                    player.getQueueDuration()
                }

            }
    }
    /**
     * FAVORITE is sent through the device data holder; every other control, including PLAY, NEXT
     * and REPEAT, is handled by the local player.
     */
    override fun invokeControlAction(control: PlayControl): Completable {
        return if(control == PlayControl.FAVORITE) {
            playDataHolder.invokeControlAction(control)
        } else {
            player.invokeControlAction(control)
        }
    }

    /**
     * Seeking goes to the device via the data holder, not to the local player.
     */
    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }
    /**
     * While the queue is busy, for example right after a queue change before PLAY arrives, the
     * source is reported as not stopped, whatever the player's stopped flag says.
     */
    override fun getStoppedState(): Flowable<Boolean> {
        return Flowable.combineLatest(
            player.getQueueStoppedState(),
            player.getQueueBusyState(),
            { stopped, busy ->
                if (busy){
                    false
                }else {
                    stopped
                }
            }
        )
    }

    /**
     * Always reports itself as local.
     */
    override fun isLocal(): Boolean = true

    companion object {
        /**
         * The same media types that queueTypeToSource maps explicitly.
         */
        val SUPPORTED_MEDIA_TYPES: List<MediaType> = listOf(
            MediaType.NETWORK,
            MediaType.INTERNET_RADIO,
            MediaType.PODCASTS,
            MediaType.TIDAL,
            MediaType.QOBUZ,
            MediaType.DEEZER
        )
        /**
         * Device statuses for which getMetadataForTracks shows blank metadata.
         */
        val DISABLED_STATES: List<PlaybackStatus> = listOf(
            PlaybackStatus.NONE, PlaybackStatus.ERROR, PlaybackStatus.UNDEFINED
        )

        /** Active queue with track navigation. */
        val ACTIVE_CONTROLS: List<PlayControl> = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.REPEAT
        )

        /** Active queue playing a row without content format (radio). */
        val ACTIVE_RADIO_CONTROLS: List<PlayControl> = listOf(
            PlayControl.STOP,
            PlayControl.FAVORITE
        )

        /** Active queue that reports ready; adds SHUFFLE. */
        val ACTIVE_READY_CONTROLS: List<PlayControl> = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.REPEAT,
            PlayControl.SHUFFLE
        )

        /** Controls while the queue is not active. */
        val STOPPED_CONTROLS: List<PlayControl> = listOf(PlayControl.PLAY)
    }

}
