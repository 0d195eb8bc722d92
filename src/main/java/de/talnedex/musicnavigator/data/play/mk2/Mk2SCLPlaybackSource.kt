/*
 * Exposes network playback and internet radio, both reported by the microcontroller, as one
 * playback source. The reported media status drives both the play info, through a lookup in the
 * source repository, and the set of control buttons; statuses for other media types are filtered
 * out and emit nothing. State, metadata, track time, control actions and seeking are delegated to
 * a PlayDataHolder, with state and metadata also printed to standard output.
 */
package de.talnedex.musicnavigator.data.play.mk2

import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

class Mk2SCLPlaybackSource(
    tunnel: MicrocontrollerTunnel,
    private val sourceRepository: SourceRepository,
    source: PlaySource
) : PlaybackSource(source) {

    companion object {
        @Suppress("VariableNaming") // constant
        private val SCL_TYPES = listOf(MediaType.NETWORK, MediaType.INTERNET_RADIO)
        /**
         * Used for INTERNET_RADIO; unlike the UPnP list it offers STOP and FAVORITE but no PLAY.
         */
        @Suppress("VariableNaming") // constant
        val IRADIO_CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.STOP,
            PlayControl.NEXT,
            PlayControl.FAVORITE,
            PlayControl.FAST_FORWARD,
            PlayControl.FAST_BACKWARD
        )
        @Suppress("VariableNaming") // constant
        val UPNP_CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.PLAY,
            PlayControl.FAST_FORWARD,
            PlayControl.FAST_BACKWARD
        )
    }

    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        return playDataHolder.mediaStatusSubject.flatMapSingle {
            // Look up the play source for the reported media type; non-SCL sources are filtered out below.
            sourceRepository.getPlaySource(MediaType.valueOf(it.mediaType.name))
        }.filter {
            SCL_TYPES.contains(it.mediaType)
        }.map {
            // After the filter only NETWORK and INTERNET_RADIO remain, so the last argument is
            // false for NETWORK and true for INTERNET_RADIO.
            PlayInfo(
                it.name,
                it.mediaType,
                false,
                it.mediaType != MediaType.NETWORK
            )
        }.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState().doOnNext { log(it.toString()) }
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // debounce drops any value followed within 300 ms by a newer one, so a burst of metadata
        // updates yields only its last value, delayed by 300 ms.
        return playDataHolder.getMetadata()
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext { log(it.toString()) }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return playDataHolder.mediaStatusSubject.map {
            // MediaType.valueOf throws IllegalArgumentException when the reported type has no
            // MediaType constant of the same name, which ends this stream with an error.
            MediaType.valueOf(it.mediaType.name)
        }.filter {
            SCL_TYPES.contains(it)
        }.map {
            // NETWORK maps to the UPnP controls; INTERNET_RADIO, the only other type left after
            // the filter, gets the radio list.
            if (it == MediaType.NETWORK) {
                UPNP_CONTROLS
            } else {
                IRADIO_CONTROLS
            }
        }.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // No play queue index is available
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    /**
     * Writes to standard output, tagged with the source id.
     */
    private fun log(str: String) {
        println("Mk2InternetRadioPlaybackSource (source=${source.id}): $str")
    }
}
