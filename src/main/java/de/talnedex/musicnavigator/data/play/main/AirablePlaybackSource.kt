/*
 * Adapts a PlaySource into a PlaybackSource whose state, metadata, time and actions come from a
 * PlayDataHolder built on the tunnel. Each flow branches on whether the media type is
 * INTERNET_RADIO. For internet radio it reports a stream and offers STOP, plus FAVORITE while
 * playing. It also blanks track time and reports no queue index. Other types get PREV, NEXT and
 * PLAY, the holder's time and the holder's current track. Control and seek calls pass straight to
 * the holder.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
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
 * Playback source for Airable services.
 */
class AirablePlaybackSource(tunnel: MicrocontrollerTunnel, source: PlaySource) : PlaybackSource(source) {
    /**
     * One holder per instance; every flow and action below reads from or writes through this same
     * object.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> =
        Flowable.just(source)
            .flatMap {
                // Both branches emit one PlayInfo with the queue marked unsupported. In this
                // branch the isStream comparison always yields false, because it only runs for
                // media types other than INTERNET_RADIO.
                if (it.mediaType != MediaType.INTERNET_RADIO) {
                    Flowable.just(
                        PlayInfo(
                            source.name,
                            source.mediaType,
                            isStream = source.mediaType == MediaType.INTERNET_RADIO,
                            playQueueSupported = false
                        )
                    )
                } else {
                    Flowable.just(
                        PlayInfo(
                            source.name,
                            source.mediaType,
                            isStream = true,
                            playQueueSupported = false
                        )
                    )
                }
            }

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()

    override fun getMetadata(): Flowable<PlayMetadata> = playDataHolder.getMetadata()

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        Flowable.just(source.mediaType)
            .flatMap { mediaType ->
                if (mediaType != MediaType.INTERNET_RADIO) {
                    playDataHolder.getControlsForMediaStatus(CONTROLS)
                } else {
                    // On each control list from the holder, switchMap drops the previous playState
                    // subscription and starts a new one. Every play-state emission then yields a
                    // fresh copy of the list. For example, [STOP] becomes [STOP, FAVORITE] while
                    // status is PLAY and stays [STOP] otherwise.
                    playDataHolder.getControlsForMediaStatus(INTERNET_RADIO_CONTROLS)
                        .switchMap { controls ->
                            playState.map {
                                controls.toMutableList().apply {
                                    val stream = "AirablePlaybackSource: $it, $controls"
                                    println(stream)
                                    if (it.status == PlaybackStatus.PLAY) {
                                        add(PlayControl.FAVORITE)
                                    }
                                }
                            }
                        }
                }
            }.doOnNext {
                println("AirablePlaybackSource $it")
            }

    override fun getTrackTime(): Flowable<TrackTime> =
        playDataHolder.getCurrentTime().map {
            // For internet radio each tick from the holder is swapped for TrackTime(-1, -1,
            // false). The flow keeps the holder's timing but never carries a position.
            if (source.mediaType == MediaType.INTERNET_RADIO) TrackTime(-1, -1, false)
            else it
        }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> =
        Flowable.just(source.mediaType)
            .flatMap { mediaType ->
                if (mediaType != MediaType.INTERNET_RADIO) {
                    // With LATEST backpressure a slow consumer sees only the newest track item,
                    // not a backlog.
                    playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map { it.currentTrack }
                } else {
                    // Radio has no queue, so -1 is emitted once and the flow completes.
                    Flowable.just(-1)
                }
            }


    override fun invokeControlAction(control: PlayControl): Completable =
        playDataHolder.invokeControlAction(control)

    override fun seekToTime(time: Int): Completable =
        playDataHolder.seekToTime(time)

    /**
     * The plain control lists; the radio list is copied before FAVORITE is added, so these lists
     * never change.
     */
    private companion object {
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)

        val INTERNET_RADIO_CONTROLS = listOf(PlayControl.STOP)
    }
}
