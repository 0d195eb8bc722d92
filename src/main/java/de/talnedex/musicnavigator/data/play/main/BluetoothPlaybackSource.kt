/*
 * Treats a Bluetooth source as a stream with no queue. Its state, metadata, track time, queue
 * index and actions all come from one PlayDataHolder. Controls follow the holder's media status.
 * They start as PREV, NEXT and PLAY and gain REPEAT or SHUFFLE unless the status forbids them. The
 * list is emptied when the status is ERROR.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class BluetoothPlaybackSource(tunnel: MicrocontrollerTunnel, source: PlaySource) : PlaybackSource(source) {
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> = Flowable.just(
        PlayInfo(
            source.name,
            source.mediaType,
            isStream = true,
            playQueueSupported = false
        )
    )

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()

    /**
     * The source name is emitted first, so a title exists before the holder delivers any metadata.
     */
    override fun getMetadata(): Flowable<PlayMetadata> = Flowable.merge(
        Flowable.just(PlayMetadata(source.name, "", "")),
        playDataHolder.getMetadata()
    )

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
            .map {
                // Copying CONTROLS on each status keeps the shared list unchanged. For example,
                // noRepeat=false and noShuffle=true gives [PREV, NEXT, PLAY, REPEAT]. An ERROR
                // status gives an empty list whatever the flags say.
                CONTROLS.toMutableList().apply {
                    if (it.status == PlaybackStatusEntity.ERROR) {
                        clear()
                    } else {
                        if (!it.noRepeat) {
                            add(PlayControl.REPEAT)
                        }
                        if (!it.noShuffle) {
                            add(PlayControl.SHUFFLE)
                        }
                    }
                }
            }

    override fun getTrackTime(): Flowable<TrackTime> = playDataHolder.getTrackTime()

    /**
     * Unlike internet radio, the index here always follows the holder's current track, newest
     * value only.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> =
        playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { it.currentTrack }

    override fun invokeControlAction(control: PlayControl): Completable =
        playDataHolder.invokeControlAction(control)

    override fun seekToTime(time: Int): Completable =
        playDataHolder.seekToTime(time)

    private companion object {
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)
    }
}
