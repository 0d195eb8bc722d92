/*
 * Exposes an app running on the Caruso device as a playback source. Play state, metadata and track
 * time come from a PlayDataHolder bound to this tunnel and source, and control and seek commands
 * go back through the same holder. Metadata, the control list and track time each pass through a
 * device helper from CarusoPlaybackSource before they are returned. This source has no play queue,
 * so the queue index is a constant -1.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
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

class CarusoExternalAppPlaybackSource(
        tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource,
        deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    private companion object {
        /**
         * These controls are not returned as they are: getAvailableControls passes them through
         * applyDeviceAvailableControls first.
         */
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.SHUFFLE,
                PlayControl.REPEAT)
    }

    /**
     * Each instance has its own holder, and every stream and command in this class uses it, so
     * state comes only from tunnel traffic for this source.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // With LATEST, a slow consumer skips to the newest status; each status yields the same
        // PlayInfo.
        return playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                .map { it.status }
                .map {
                    // All fields come from source or are constants, and the status value is not
                    // used. Status updates only control when the same PlayInfo is emitted again.
                    PlayInfo(
                            title = source.name,
                            mediaType = source.mediaType,
                            playQueueSupported = false,
                            isStream = false
                        )
                }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        return applyDeviceCoverArt(getTextMetadata())
    }

    /**
     * Metadata counts as empty when isEmpty() is true. In that case copy(source.name) replaces the
     * first constructor field with the source name, so the title is never blank while the other
     * fields keep their values.
     */
    private fun getTextMetadata(): Flowable<PlayMetadata> {
        return playDataHolder.getMetadata()
                .map {
                    // Show the name of the source when the metadata is empty.
                    it.takeIf { !it.isEmpty() }
                            ?: it.copy(source.name)
                }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return applyDeviceAvailableControls(Flowable.just(CONTROLS))
    }

    /**
     * The holder's current time is passed through applyDeviceTimeControls, so device settings can
     * change what is emitted.
     */
    override fun getTrackTime(): Flowable<TrackTime> {
        return applyDeviceTimeControls(playDataHolder.getCurrentTime())
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // -1 means there is no queue position, which matches playQueueSupported being false in
        // getPlayInfo.
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

}
