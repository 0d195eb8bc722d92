/*
 * Presents a Bluetooth input as a playback source on top of CarusoPlaybackSource. It passes play
 * state, track time, queue index, control actions and seek on to a PlayDataHolder that reads over
 * the tunnel. Metadata merges a source-name record with the holder's metadata stream and then goes
 * through applyDeviceCoverArt from the parent class. The available controls depend on the media
 * status: none while it is ERROR, otherwise a fixed previous/next/play list.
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

class CarusoBluetoothPlaybackSource(
    tunnel: CarusoMicrocontrollerTunnel,
    source: PlaySource,
    deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    /**
     * Each instance builds its own holder, and every live stream and action in this class goes
     * through it.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> = Flowable.just(
            PlayInfo(
                title = source.name,
                mediaType = source.mediaType,
                playQueueSupported = false,
                isStream = false
            )
        )
    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()
    /**
     * textMetadata is a getter, so each call wraps a newly built merged stream.
     */
    override fun getMetadata(): Flowable<PlayMetadata> = applyDeviceCoverArt(textMetadata)
    /**
     * For each latest media status, ERROR gives an empty list and any other status gives CONTROLS.
     * A recovered status therefore brings the controls back.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> = playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST).map { mediaStatus ->
            when (mediaStatus.status) {
                PlaybackStatusEntity.ERROR -> emptyList()
                else -> CONTROLS
            }
        }
    override fun getTrackTime(): Flowable<TrackTime> = playDataHolder.getCurrentTime()
    /**
     * Emits the currentTrack field of the latest current-track update. LATEST drops older updates
     * if the subscriber lags.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = playDataHolder.currentTrackSubject.toFlowable(BackpressureStrategy.LATEST).map { it.currentTrack }

    /**
     * The source-name record is emitted first because Flowable.just is synchronous. The holder's
     * metadata follows, merged in as it arrives.
     */
    private val textMetadata: Flowable<PlayMetadata>
        get() = Flowable.merge(
            Flowable.just(
                PlayMetadata(
                    detail1 = source.name,
                    detail2 = "",
                    detail3 = ""
                )
            ),
            playDataHolder.getMetadata()
        )

    /**
     * Passes the control straight to the holder, which decides how each PlayControl is carried
     * out.
     */
    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    private companion object {

        /**
         * One shared list instance is returned for every non-error status, in the order previous,
         * next, play.
         */
        val CONTROLS: List<PlayControl> = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)
    }
}
