/*
 * Exposes an Alexa-style source through the CarusoPlaybackSource streams, delegating state,
 * metadata, time and control actions to its own PlayDataHolder. The control list is always empty
 * and the queue index is always -1, so the UI offers no controls and no queue position. Empty
 * metadata falls back to the source name, a track total of 0 becomes an unseekable -1/-1 time, and
 * seeking always fails.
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
import io.reactivex.Completable
import io.reactivex.Flowable

class CarusoAlexaPlaybackSource(
        tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource,
        deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    private val playDataHolder = PlayDataHolder(
        tunnel,
        source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // The two false flags and customIcon match the AirPlay source, so both render the same way
        // apart from the name and icon.
        return Flowable.just(PlayInfo(
            source.name,
            source.mediaType,
            false,
            false,
            customIcon = source.customIcon))
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        return applyDeviceCoverArt(getTextMetadata())
    }

    private fun getTextMetadata(): Flowable<PlayMetadata> {
        return playDataHolder.getMetadata()
            .map {
                if (it.isEmpty()) {
                    it.copy(detail1 = source.name)
                } else {
                    it
                }
            }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        // invokeControlAction still forwards any control to the holder; this empty list only stops
        // controls from being offered.
        return Flowable.just(emptyList())
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
            .map {
                // The holder's time passes through unchanged, including its own seekSupported
                // flag, unless the total is 0.
                if (it.total == 0) {
                    // live, so no time available
                    TrackTime(-1, -1, false)
                } else {
                    it
                }
            }
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        // Fails on subscription regardless of what getTrackTime reports as seekSupported.
        return Completable.error(IllegalStateException("Alexa doesn't support seek"))
    }
    
}
