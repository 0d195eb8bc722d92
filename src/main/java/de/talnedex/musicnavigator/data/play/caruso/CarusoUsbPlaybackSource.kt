/*
 * Presents USB media playback to the rest of the app by wrapping a PlayDataHolder built from the
 * tunnel and source. Play state, metadata, track time and the control list all come from its
 * streams, and control and seek requests are forwarded to it. Metadata gets the device cover art
 * applied on top of the text metadata, and the control list is rebuilt from each media status.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.model.MediaStatusEntity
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

/**
 * the caruso version of the usb source.
 */
class CarusoUsbPlaybackSource(
    tunnel: CarusoMicrocontrollerTunnel,
    source: PlaySource,
    deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    /**
     * One holder per instance; getPlayInfo and getAvailableControls both read its media status
     * subject, and the other getters and actions go through it too.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
            // LATEST keeps only the newest status when the subscriber lags. Each status yields a
            // PlayInfo built from the source name and media type alone, with queue and stream
            // flags fixed to false.
            return playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                .map(MediaStatusEntity::status).map {
                    PlayInfo(
                        source.name,
                        source.mediaType,
                        programQueue = false, playQueueSupported = false,
                        isStream = false
                    )
                }
        }

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()


    //the text metadata with the cover art of the device applied
    override fun getMetadata(): Flowable<PlayMetadata> = applyDeviceCoverArt(textMetadata)

    //falls back to the source name when no metadata is available
    private val textMetadata: Flowable<PlayMetadata>
        get() = playDataHolder.getMetadata().map {
            if (it.isEmpty()) it.copy(source.name) else it
        }

    override fun getAvailableControls(): Flowable<List<PlayControl>> = playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST).map {
            // An ERROR status hides all controls. Otherwise the list starts as a copy of CONTROLS,
            // so the shared constant is never changed, and gains REPEAT and SHUFFLE unless the
            // status disables them; e.g. noRepeat = true, noShuffle = false gives PREV, NEXT,
            // PLAY, SHUFFLE.
            if (it.status == PlaybackStatusEntity.ERROR)
                return@map emptyList<PlayControl>()

            val controls = CONTROLS.toMutableList()

            if (!it.noRepeat) {
                controls.add(PlayControl.REPEAT)
            }
            if (!it.noShuffle) {
                controls.add(PlayControl.SHUFFLE)
            }
            controls
        }

    /**
     * Seeking is marked supported on every emitted time whatever the holder reports, matching
     * seekToTime below.
     */
    override fun getTrackTime(): Flowable<TrackTime> = playDataHolder.getCurrentTime().map { it.copy(seekSupported = true) }


    /**
     * Emits a single -1 and completes, alongside playQueueSupported = false in getPlayInfo.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = Flowable.just(-1)


    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    private companion object {
        /**
         * Base controls offered for any non-error status.
         */
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)
    }
}
