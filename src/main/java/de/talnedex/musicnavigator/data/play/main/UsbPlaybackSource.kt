/*
 * Exposes a USB play source through a PlayDataHolder built from the tunnel and source, forwarding
 * play state, track time, control actions and seeking unchanged. Play info is one constant
 * emission. Controls are produced by the holder from the fixed PREV, NEXT, PLAY list together with
 * its media status. The queue index follows the holder's current-track subject.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity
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

import java.util.concurrent.TimeUnit

class UsbPlaybackSource(tunnel: MicrocontrollerTunnel, source: PlaySource) : PlaybackSource(source) {

    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.just(PlayInfo(source.name, source.mediaType, false, false))
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // Each metadata value waits 300 ms and is dropped if a newer one arrives meanwhile, so
        // rapid changes emit only their final state.
        return playDataHolder.getMetadata().debounce(300, TimeUnit.MILLISECONDS)
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return playDataHolder.getControlsForMediaStatus(CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // Under backpressure only the newest current-track entity survives, and its currentTrack
        // field becomes the emitted queue index.
        return playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST).map(CurrentTrackEntity::currentTrack)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    private companion object {
        @Deprecated("using media status now")
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)
    }
}
