/*
 * Plays a UPnP source on a Caruso device by delegating state, text metadata, time, queue index,
 * control actions and seeking to a PlayDataHolder built on the same tunnel and source. Only the
 * metadata passes through the base class's applyDeviceCoverArt. Play info and controls are fixed
 * lists, so the tunnel's next, previous and seek flags do not change them here.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class CarusoUpnpPlaybackSource(
        tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource, deviceRepository: DeviceRepository
) : CarusoPlaybackSource(
            tunnel,
            source, deviceRepository
        ) {

    /**
     * One holder per instance; every delegating getter below returns a stream taken from it.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    /**
     * Emits a single fixed value built from the source and completes.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> =
            Flowable.just(
                    PlayInfo(
                            source.name,
                            source.mediaType,
                            false,
                            false
                    )
            )

    override fun getPlayState(): Flowable<PlayState> =
            playDataHolder.getPlayState()

    /**
     * The first text metadata passes unchanged, and later items carry the device cover art once
     * the tunnel has reported some.
     */
    override fun getMetadata(): Flowable<PlayMetadata> =
            applyDeviceCoverArt(
                getTextMetadata()
            )

    private fun getTextMetadata() =
            playDataHolder.getMetadata()

    /**
     * Not passed through applyDeviceAvailableControls, so the tunnel's control flags never trim
     * this list.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> =
            Flowable.just(CONTROLS)

    /**
     * Seeking is always reported as supported; applyDeviceTimeControls is not applied.
     */
    override fun getTrackTime(): Flowable<TrackTime> =
            playDataHolder.getCurrentTime().map { it.copy(
                    seekSupported = true
            ) }

    /**
     * LATEST keeps only the newest track if the consumer lags, so intermediate indices can be
     * skipped.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> =
            playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST).map { it.currentTrack }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    /**
     * Delegates to the holder, and the return type is inferred from its seekToTime.
     */
    override fun seekToTime(time: Int) = playDataHolder.seekToTime(time)

    private companion object {

        @Deprecated("hardcoded")
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.SHUFFLE,
                PlayControl.REPEAT
        )
    }

}
