/*
 * Exposes a CD drive's playback to the app as RxJava Flowable streams under the PlaybackSource
 * contract. Most streams are built from the subjects of one shared PlayDataHolder, such as media
 * status, current track, track and media times, and track name and artist. They react to one
 * subject while reading the latest value of others. The device queue decides whether queue play is
 * offered and fills in track metadata, using the queue index computed here. Control actions and
 * seeking go straight to the holder.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.model.tunnel.TimeInfoEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Playback source for the CD drive. Track metadata is taken from the device queue
 * when the device itself reports none.
 */
class CdPlaybackSource(
        tunnel: MicrocontrollerTunnel,
        source: PlaySource,
        private val deviceQueueBrowseSource: DeviceQueueBrowseSource
    ) : PlaybackSource(source) {
    /**
     * Single holder whose subjects feed every stream below, so all of them see the same device
     * state.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    /**
     * combineLatest waits until the fixed info, the queue list and the play state have each
     * emitted. The play state value is unused, but every state change re-emits the info; queue
     * play is offered only when the queue list has at least one entry.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> =
        Flowable.combineLatest(
            Flowable.just(
                PlayInfo(
                    source.name,
                    source.mediaType,
                    true,
                    false
                )
            ),
            deviceQueueBrowseSource.getQueueList(),
            getPlayState(),
            { info, queue, playState ->
                info.copy(
                    playQueueSupported = queue.size > 0
                )
            }
        )

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()

    /**
     * Both inputs start with blank metadata, so this emits at once. The device's own name/artist
     * win unless they report empty, in which case the matching queue entry is used.
     */
    override fun getMetadata(): Flowable<PlayMetadata> {
        return Flowable.combineLatest(
            deviceMetadata,
            currentTrackMetadata,
            { device, queue ->
                if (device.isEmpty()) queue else device
            }
        )
    }

    /**
     * Hands the fixed CONTROLS list to the holder, which derives the offered controls from the
     * media status.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        playDataHolder.getControlsForMediaStatus(CONTROLS)

    /**
     * Merges two branches: one reacting to stop states, one reporting live progress from
     * current-track-time updates.
     */
    override fun getTrackTime(): Flowable<TrackTime> = with(playDataHolder) {
        Flowable.merge(
            // when playback stops, report the total media time, or invalid times if nothing is known
            mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter {
                    it.status == PlaybackStatusEntity.FULL_STOP
                            || it.status == PlaybackStatusEntity.NONE
                }
                .flatMap { mediaStatus ->
                    println("queue time: status = ${mediaStatus.status}, current = ${currentTrackTimeSubject.value}")

                    // With no media status, position and duration are both reported as -1.
                    if (mediaStatus.status == PlaybackStatusEntity.NONE) {
                        Flowable.just(TrackTime(-1, -1, false))
                    } else if (currentTrackTimeSubject.value?.timeInfo == TimeInfoEntity.INVALID_VALUE)  {
                        // A current time flagged invalid also yields -1/-1 on stop.
                        Flowable.just(TrackTime(-1, -1, false))
                    } else {
                        println("queue time: FULL_STOP")
                        // On FULL_STOP with a valid time, waits for the first known total media
                        // time (not -1) and reports position 0 with it. take(1) ends this inner
                        // stream, so later total changes emit nothing.
                        totalMediaTimeSubject.toFlowable(BackpressureStrategy.LATEST)
                            .filter { it.time != -1 }
                            .map {
                                TrackTime(0, it.time, false)
                            }
                            .take(1)
                    }
                },

            currentTrackTimeSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter { mediaStatusSubject.value != null }
                .filter { mediaStatusSubject.value?.status != PlaybackStatusEntity.NONE }
                .flatMap {
                    // If this branch fails, the error is printed and replaced by one snapshot of
                    // the latest values (0 or false when missing), after which the branch ends.
                    println("queue time: current = $it, total = ${totalTrackTimeSubject.value}, status = ${mediaStatusSubject.value}")
                    // Example: valid current time 42 with total track time 180 gives TrackTime(42,
                    // 180, gotoTime); an invalid flag gives -1 and -1; no total yet gives duration
                    // 0.
                    val time = if (it.timeInfo == TimeInfoEntity.INVALID_VALUE) -1 else it.time
                    val duration = if (it.timeInfo == TimeInfoEntity.INVALID_VALUE) -1 else totalTrackTimeSubject.value?.time ?: 0
                    // The earlier filter lets items through only while media status has a value.
                    val gotoTime = mediaStatusSubject.value!!.gotoTime
                    return@flatMap Flowable.just(TrackTime(time, duration, gotoTime))
                }
                .doOnError { println("queue time: error $it"); it.printStackTrace() }
                .onErrorResumeNext(
                    Flowable.just(
                        TrackTime(
                            currentTrackTimeSubject.value?.time ?: 0,
                            totalTrackTimeSubject.value?.time ?: 0,
                            mediaStatusSubject.value?.gotoTime ?: false
                        )
                    )
                )
        )
    }

    /**
     * This will return the queue index of the current track, or -1 when nothing is playing
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = with(playDataHolder) {
        // Example: current track 3 while status is FULL_STOP gives -1, while playing gives 3.
        // Before any media status exists the raw track number passes through.
        Flowable.merge(
            currentTrackSubject.toFlowable(BackpressureStrategy.LATEST).map {
                if (mediaStatusSubject.value == null) {
                    it.currentTrack
                } else {
                    if (mediaStatusSubject.value?.status == PlaybackStatusEntity.NONE
                        || mediaStatusSubject.value?.status == PlaybackStatusEntity.ERROR
                        || mediaStatusSubject.value?.status == PlaybackStatusEntity.FULL_STOP) {
                        -1
                    } else {
                        it.currentTrack
                    }
                }
            },

            playState
                .filter {
                    // Only these four statuses emit; any other status emits nothing, so the last
                    // index stands.
                    it.status == PlaybackStatus.NONE
                            || it.status == PlaybackStatus.ERROR
                            || it.status == PlaybackStatus.FULL_STOP
                            || it.status == PlaybackStatus.PLAY
                }
                .map {
                    // On PLAY the latest known track is re-reported, or -1 if none has arrived
                    // yet.
                    if (it.status == PlaybackStatus.PLAY) {
                        currentTrackSubject.value?.currentTrack ?: -1
                    } else {
                        -1
                    }
                }
        )
    }

    /**
     * Duration comes from the device queue, not the drive's time subjects.
     */
    override fun getQueueDuration(): Flowable<Long> = deviceQueueBrowseSource.getDeviceQueueDuration()

    /**
     * Delegates to the shared holder.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        playDataHolder.invokeControlAction(control)

    /**
     * Delegates seeking to the shared holder.
     */
    override fun seekToTime(time: Int): Completable =
        playDataHolder.seekToTime(time)

    private val deviceMetadata: Flowable<PlayMetadata>
        get() = with(playDataHolder) {
            // Starts blank; a change of name or artist each emits together with the latest value
            // of the other, and detail3 stays empty.
            Flowable.merge(
                Flowable.just(
                    PlayMetadata("", "", "")
                ),
                trackNameSubject.toFlowable(BackpressureStrategy.LATEST)
                    .map {
                        PlayMetadata(
                            detail1 = it.name,
                            detail2 = trackArtistSubject.value?.name ?: "",
                            detail3 = ""
                        )
                    },

                trackArtistSubject.toFlowable(BackpressureStrategy.LATEST)
                    .map {
                        PlayMetadata(
                            detail1 = trackNameSubject.value?.name ?: "",
                            detail2 = it.name,
                            detail3 = ""
                        )
                    }
            )
        }

    /**
     * This will produce a metadata object of the current track, if the tracks are known in the array
     * of device queue files.
     */
    private val currentTrackMetadata: Flowable<PlayMetadata>
        get() {
            // The index is treated as 1-based. Index 1 selects row 0 and index equal to the queue
            // size selects the last row. -1 and 0 are dropped, so the previously emitted metadata
            // stays in place.
            return Flowable.merge(
                Flowable.just(PlayMetadata("", "", "")),

                Flowable.combineLatest(
                    deviceQueueBrowseSource.getQueueList(),
                    getCurrentPlayQueueIndex().distinctUntilChanged(),
                    { queue, current ->
                        Pair(queue, current)
                    }
                )
                    .filter { it.second > 0 && it.second <= it.first.size }
                    .flatMap {
                        // Loads every row of the queue on each change of queue or index, and
                        // ignores empty results.
                        deviceQueueBrowseSource.getRows(it.first, 0, it.first.size)
                            .filter { queue -> !queue.isEmpty() }
                            .map { queue -> queue[it.second - 1] }
                            .toFlowable()
                    }
                    .map {
                        // Shifts the row's fields by one: name becomes detail1, and detail1 and
                        // detail2 become detail2 and detail3, with missing values as empty
                        // strings.
                        PlayMetadata(
                            it.name,
                            detail2 = it.detail1 ?: "",
                            detail3 = it.detail2 ?: ""
                        )
                    }
            )
        }

    private companion object {
        val SHOW_SOURCE_STATES = listOf(PlaybackStatus.FULL_STOP)
        /**
         * Fixed set of controls offered for a CD: previous, next, play and eject.
         */
        val CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.EJECT
        )
    }
}
