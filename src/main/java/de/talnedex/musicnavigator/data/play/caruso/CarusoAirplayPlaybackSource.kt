/*
 * Exposes an AirPlay-style source through the CarusoPlaybackSource streams, delegating state,
 * metadata, time and control actions to its own PlayDataHolder. PlayInfo and the PREV/NEXT/PLAY
 * control list are fixed single emissions, and the queue index is always -1. Empty holder metadata
 * falls back to the source name, and a track total of 0 is turned into a -1/-1 time that cannot be
 * seeked. seekToTime always fails instead of reaching the holder.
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

class CarusoAirplayPlaybackSource(
        tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource,
        deviceRepository: DeviceRepository
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    private companion object {
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY)
    }

    private val playDataHolder = PlayDataHolder(
        tunnel,
        source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // Unlike the Airable source, this PlayInfo passes the source's customIcon along.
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
                        // Keeps something visible when the holder has no metadata, by using the
                        // source name as the first detail line.
                        it.copy(detail1 = source.name)
                    } else {
                        it
                    }
                }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.just(CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
                .map {
                    // A total of 0 is treated as live. For example, (35, 0) becomes (-1, -1,
                    // false), while any non-zero total passes through with the holder's own
                    // seekSupported flag.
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
        // Fails on subscription with IllegalStateException, so callers should check seekSupported
        // before calling.
        return Completable.error(IllegalStateException("AirPlay doesn't support seek"))
    }
}
