/*
 * Adapts one play source to the CarusoPlaybackSource streams by wrapping its own PlayDataHolder
 * and branching on whether the source's media type is INTERNET_RADIO. For internet radio, holder
 * metadata is combined with the holder's RDS text, controls are STOP plus FAVORITE while playing,
 * and time and queue index are fixed at -1. Every other media type gets a fixed control list, the
 * holder's time with seeking enabled, and the holder's current track index. getMetadata pushes
 * each emitted item into metadataSubject, and the init subscription watches that subject to clear
 * the RDS text. RDS clearing therefore depends on someone subscribing to getMetadata; control
 * actions and seeks go straight to the holder.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.model.tunnel.RdsTextEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.MediaType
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
import io.reactivex.subjects.BehaviorSubject

class CarusoAirablePlaybackSource(
    tunnel: CarusoMicrocontrollerTunnel,
    source: PlaySource,
    deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    private companion object {
        /**
         * Returned unchanged for every media type except INTERNET_RADIO.
         */
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.SHUFFLE,
                PlayControl.REPEAT)

        /**
         * Base list for internet radio; getControls adds FAVORITE to a mutable copy, so this
         * shared list is never changed.
         */
        val INTERNET_RADIO_CONTROLS = listOf(
                PlayControl.STOP
        )
    }

    /**
     * Each instance owns its own holder, so the RDS subject written in init is the same one that
     * getTextMetadata reads.
     */
    private val playDataHolder = PlayDataHolder(
        tunnel,
        source)

    /**
     * Fed only by getMetadata; as a BehaviorSubject it replays its latest item to each new
     * subscriber.
     */
    private val metadataSubject = BehaviorSubject.create<PlayMetadata>()

    /**
     * Only for internet radio. While the current device is connected, cover-art-bearing metadata
     * is watched, and on each such update after the first the RDS text is reset to an empty byte array for
     * this source.
     */
    init {
        if (source.mediaType == MediaType.INTERNET_RADIO) {
            deviceRepository.getCurrentDevice()
                .filter { it.connectionState == ConnectionState.CONNECTED }
                .switchMap {
                    // Switching re-subscribes on every connected emission. The replayed latest
                    // item, if it carries updateCoverArt, is then the one skipped by skip(1). So a
                    // reconnect does not clear RDS text for cover art that was already shown.
                    metadataSubject
                        .filter { it.updateCoverArt }
                        .skip(1)
                }
                .doOnNext {
                    println("clear RDS")
                    // The empty byte array decodes to an empty string in getTextMetadata, so
                    // detail3 becomes blank until new RDS text arrives.
                    playDataHolder.rdsTextSubject.onNext(RdsTextEntity(source.id, byteArrayOf()))
                }
                .subscribe()
        }
    }

    override fun getPlayInfo(): Flowable<PlayInfo> {

        return Flowable.just(source)
            .flatMap {
            // Inside this branch the fourth argument always evaluates to false, because the media
            // type is known not to be INTERNET_RADIO here.
            if (it.mediaType != MediaType.INTERNET_RADIO) {
                Flowable.just(PlayInfo(
                    source.name,
                    source.mediaType,
                    false,
                    source.mediaType == MediaType.INTERNET_RADIO))
            } else {
                Flowable.just(PlayInfo(
                    source.name,
                    source.mediaType,
                    false,
                    true,
                    false))
            }
        }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // Cover art is applied before the item reaches metadataSubject, so the updateCoverArt flag
        // seen by init is the one set after applyDeviceCoverArt.
        return applyDeviceCoverArt(getTextMetadata())
                .doOnNext {
                    metadataSubject.onNext(it)
                }
    }

    private fun getTextMetadata(): Flowable<PlayMetadata> {
        return if (source.mediaType == MediaType.INTERNET_RADIO) {
            // combineLatest emits nothing until both the holder metadata and the RDS subject have
            // emitted at least once. After that it re-emits whenever either one changes.
            Flowable
                .combineLatest(playDataHolder.getMetadata(),
                    playDataHolder.rdsTextSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map { it.text.toString(Charsets.UTF_8) },
                    { metadata, rdsText -> metadata.copy(
                        detail2 = formDetails2(metadata.detail2, metadata.detail3),
                        detail3 = rdsText )})
        } else {
            playDataHolder.getMetadata()
        }
    }

    private fun formDetails2(part1: String?, part2: String?): String {
        // Nulls and empty strings are dropped before joining. For example, ("Jazz FM", "Berlin")
        // gives "Jazz FM • Berlin", ("Jazz FM", "") gives "Jazz FM", and (null, null) gives "".
        return listOfNotNull(part1, part2)
            .filter { it.isNotEmpty() }
            .joinToString(" • ")
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return applyDeviceAvailableControls(getControls())
    }


    private fun getControls (): Flowable<List<PlayControl>> {
        return Flowable.just(source.mediaType)
            .flatMap {
            when (it) {
                MediaType.INTERNET_RADIO -> {
                    Flowable.just(INTERNET_RADIO_CONTROLS)
                        .switchMap { controlList ->
                            getPlayState()
                                .map {
                                    // A new copy is built for each play state, so FAVORITE is
                                    // added at most once per emitted list.
                                    val l = controlList.toMutableList()
                                    println("AirablePlaybackSource: $it, $controlList")
                                    // FAVORITE is offered only while the status is PLAY. Any other
                                    // status emits just [STOP].
                                    if (it.status == PlaybackStatus.PLAY) {
                                        l.add(PlayControl.FAVORITE)
                                    }
                                    l
                                }
                        }
                }
                else ->
                    Flowable.just(CONTROLS)
            }
        }
            .doOnNext {
                println("AirablePlaybackSource $it")
            }
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
            .map {
                // Internet radio ignores the holder's time and always reports -1/-1, without seeking.
                // Other types report the holder's time with seekSupported forced to true.
                when (source.mediaType) {
                    // live, so no time available
                    MediaType.INTERNET_RADIO -> TrackTime(-1, -1, false)
                    else -> it.copy(seekSupported = true)
                }
            }
    }

    /**
     * Internet radio has no queue, so -1 is emitted once. Other types follow the holder's current
     * track, keeping only the latest value under backpressure.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return Flowable.just(source.mediaType)
            .flatMap {
                when (it) {
                    MediaType.INTERNET_RADIO -> {
                        Flowable.just(-1)
                    }
                    else ->
                        playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST)
                            .map { currentTrack -> currentTrack.currentTrack }
                }
            }
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    /**
     * Seeking is delegated even for internet radio, although getTrackTime reports seekSupported
     * false for that type.
     */
    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }
    
}
