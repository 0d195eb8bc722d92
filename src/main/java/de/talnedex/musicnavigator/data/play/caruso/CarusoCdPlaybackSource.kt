/*
 * Turns the CD player's state into reactive streams for the player screen: play info, play state,
 * metadata, available controls, track time and the current queue position. Most streams read the
 * same PlayDataHolder, whose subjects hold the tunnel's latest media status, track time, track
 * name and artist. Several streams read the current value of another subject rather than combining
 * streams, so their output depends on which subject has already been filled. Metadata comes from
 * the device's name and artist when these are present, and otherwise from the queue row at the
 * current index. Control actions and seeks are passed to the holder.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.model.tunnel.TimeInfoEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

class CarusoCdPlaybackSource(
    private val tunnel: CarusoMicrocontrollerTunnel,
    source: PlaySource,
    deviceRepository: DeviceRepository,
    private val deviceQueueBrowseSource: DeviceQueueBrowseSource
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {
    /**
     * One holder is built from the same tunnel and source, and every stream below reads its
     * subjects, so they all share its state.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // combineLatest emits only after all three sources have emitted; after that, every new
        // queue list or play state emits again. playQueueSupported is replaced by whether the
        // queue has rows, so an empty queue gives false. The play state is not used in the result;
        // it only triggers new emissions.
        return Flowable
            .combineLatest(
                Flowable.just(
                    PlayInfo(
                        title = source.name,
                        mediaType = source.mediaType,
                        playQueueSupported = true,
                        isStream = false
                    )
                ),
                deviceQueueBrowseSource.getQueueList(),
                getPlayState(),
                Function3 { playInfo: PlayInfo, queueList: BrowseListEntity, playState: PlayState ->
                    playInfo.copy(
                        playQueueSupported = queueList.size > 0
                    )
                }
            )
    }

    override fun getPlayState(): Flowable<PlayState> =
        playDataHolder.getPlayState()

    override fun getMetadata(): Flowable<PlayMetadata> =
        applyDeviceCoverArt(getTextMetadata())

    /**
     * Both inputs start with a blank PlayMetadata, so this emits at once. The device's text wins
     * unless isEmpty() reports it blank, and then the queue row's text is used.
     */
    private fun getTextMetadata(): Flowable<PlayMetadata> =
        Flowable.combineLatest(
            getDeviceMetadata(),
            getCurrentTrackMetadata(),
            BiFunction { deviceMetadata: PlayMetadata, queueMetadata: PlayMetadata ->
                if (deviceMetadata.isEmpty()) queueMetadata else deviceMetadata
            }
        )

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        getPlayState()
            .map {
                // PLAY is removed only when the status is STOP. Every other status, NONE included,
                // gets the full list.
                if (it.status != PlaybackStatus.STOP)
                    CONTROLS
                else
                    CONTROLS.toMutableList().apply { remove(PlayControl.PLAY) }.toList()
            }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.run {
            // Two branches are merged. STOP or NONE status gives -1/-1 and no seeking, and time
            // ticks give values only while the status is something else.
            Flowable.merge(
                mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                    .filter { it.status == PlaybackStatusEntity.STOP || it.status == PlaybackStatusEntity.NONE }
                    .flatMap {
                        println("queue time: FULL_STOP")
                        Flowable.just(TrackTime(current = -1, total = -1, seekSupported = false))
                    },

                currentTrackTimeSubject.toFlowable(BackpressureStrategy.LATEST)
                    .filter {
                        // The status is the subject's value at the moment each tick arrives, not a
                        // combined stream. Ticks that come before any status has arrived are
                        // dropped.
                        mediaStatusSubject.value != null
                    }
                    .filter {
                        mediaStatusSubject.value?.status != PlaybackStatusEntity.NONE
                                &&
                                mediaStatusSubject.value?.status != PlaybackStatusEntity.STOP
                    }
                    .flatMap { currentTrackTime ->
                        println("queue time: current = $currentTrackTime, total = ${totalTrackTimeSubject.value}, status = ${mediaStatusSubject.value}")

                        Flowable.just(
                            TrackTime(
                                current = if (currentTrackTime.timeInfo == TimeInfoEntity.INVALID_VALUE) -1 else currentTrackTime.time,
                                total = if (currentTrackTime.timeInfo == TimeInfoEntity.INVALID_VALUE) -1 else totalTrackTimeSubject.value?.time
                                    ?: 0,
                                seekSupported = true
                            )
                        )
                    }
                    .doOnError {
                        // The fallback value passed to onErrorResumeNext is built once, when
                        // getTrackTime is called, so it holds the subject values from that moment.
                        // After an error, the ticking branch ends after that single value.
                        println("queue time: error $it")
                        it.printStackTrace()
                    }
                    .onErrorResumeNext(
                        Flowable.just(
                            TrackTime(
                                current = currentTrackTimeSubject.value?.time ?: 0,
                                total = totalTrackTimeSubject.value?.time ?: 0,
                                seekSupported = true
                            )
                        )
                    )
            )
        }
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return playDataHolder.run {
            tunnel
                .stationSelectForSource(source.id)
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    // The status is read per station emission. If no status exists yet, the index
                    // is still returned.
                    val status = mediaStatusSubject.value

                    // The station plus 1 gives the index, so station 2 gives 3. NONE, ERROR and
                    // FULL_STOP give -1. STOP is not in this set, unlike the track time filter.
                    when {
                        status == null -> 1 + it.station
                        status.status == PlaybackStatusEntity.NONE
                                || status.status == PlaybackStatusEntity.ERROR
                                || status.status == PlaybackStatusEntity.FULL_STOP -> -1
                        else ->  1 + it.station
                    }
                }
        }
    }

    /**
     * The queue's total duration comes straight from the browse source.
     */
    override fun getQueueDuration(): Flowable<Long> =
        deviceQueueBrowseSource.getDeviceQueueDuration()

    /**
     * Control actions and seeks go to the holder unchanged.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        playDataHolder.invokeControlAction(control)

    override fun seekToTime(time: Int): Completable =
        playDataHolder.seekToTime(time)

    /**
     * The stream starts blank. Each name or artist emission is paired with the other subject's
     * current value, or "" if it has none.
     */
    private fun getDeviceMetadata(): Flowable<PlayMetadata> {
        return playDataHolder.run {
            Flowable
                .merge(
                    Flowable.just(
                        PlayMetadata(
                            detail1 = "",
                            detail2 = "",
                            detail3 = ""
                        )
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
    }

    /**
     * The stream starts blank, then follows the queue row at the current one-based index. An index
     * of -1 emits nothing, so the last row's metadata stays in place. distinctUntilChanged skips
     * repeated station reports, but a new queue list still fetches the rows again.
     */
    private fun getCurrentTrackMetadata(): Flowable<PlayMetadata> =
        Flowable.merge(
            Flowable.just(
                PlayMetadata(
                    detail1 = "",
                    detail2 = "",
                    detail3 = ""
                )
            ),
            Flowable.combineLatest(
                deviceQueueBrowseSource.getQueueList(),
                getCurrentPlayQueueIndex().distinctUntilChanged(),
                BiFunction { list: BrowseListEntity, current: Int ->
                    Pair(list, current)
                }
            )
                .filter { it.second != -1 }
                .flatMap { (queueList, currentTrackIndex) ->
                    deviceQueueBrowseSource.getRows(queueList, 0, queueList.size)
                        .filter { currentTrackIndex - 1 in it.indices }
                        .map { it[currentTrackIndex - 1] }
                        .toFlowable()
                }
                .map {
                    // The row's name becomes detail1, and its detail1 and detail2 move to detail2
                    // and detail3. A null detail becomes "".
                    PlayMetadata(
                        detail1 = it.name,
                        detail2 = it.detail1 ?: "",
                        detail3 = it.detail2 ?: ""
                    )
                }
        )

    private companion object {
        // This is the order of controls handed to the UI. getAvailableControls removes only PLAY
        // from it, and only when stopped.
        val CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.EJECT,
            PlayControl.REPEAT
        )
    }
}
