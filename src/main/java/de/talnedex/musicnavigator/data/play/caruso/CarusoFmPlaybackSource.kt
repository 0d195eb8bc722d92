/*
 * Builds the FM radio playback source for the Caruso device from a PlayDataHolder bound to the
 * tunnel and source. Metadata merges a fixed first entry with four streams from the holder: tuning
 * frequency, RDS PS name, RDS text and track artist. Each of these streams rebuilds the full
 * metadata from its own new value plus the current value of the other subjects. Play info follows
 * the size of the device queue. The queue index comes from the tunnel's station selection for this
 * source. Only PREV and NEXT are offered, and there is no track time.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.mapper.EbuLatinConverter
import de.talnedex.musicnavigator.data.model.DeviceBrowseRowEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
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
import io.reactivex.subjects.BehaviorSubject

class CarusoFmPlaybackSource(
        private val tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource,
        deviceRepository: DeviceRepository,
        private val deviceQueueBrowseSource: DeviceQueueBrowseSource
) : CarusoPlaybackSource(tunnel, source, deviceRepository) {

    private companion object {
        /**
         * getAvailableControls returns this list directly, with no device filter.
         */
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT)
    }

    private val playDataHolder = PlayDataHolder(tunnel, source)

    /**
     * This subject keeps only the latest row list and replays it to new subscribers. It is filled
     * only by the subscription in init.
     */
    private val browseSubject = BehaviorSubject.create<List<DeviceBrowseRowEntity>>()

    /**
     * The subscription starts when the object is constructed. Browse lists for other sources are
     * dropped, and only the row list is stored.
     */
    init {
        tunnel.browseList
                .filter { it.sourceId == source.id }
                .doOnNext { browseSubject.onNext(it.rowList) }
                .subscribe()
    }

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // Nothing is emitted until getQueueList has emitted at least once. After that, every queue
        // change re-emits the info. The queue is offered only while it is not empty.
        return Flowable.combineLatest(
                Flowable.just(PlayInfo(
                        title = source.name,
                        mediaType = source.mediaType,
                        playQueueSupported = false,
                        isStream = false
                    )),
                deviceQueueBrowseSource.getQueueList().map { it.size },
                { info, queueSize ->
                    info.copy(
                            playQueueSupported = queueSize > 0)
                }
        )
                .doOnNext { println("FmPlaybackSource: $it") }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        return applyDeviceCoverArt(getTextMetadata())
    }

    private fun getTextMetadata(): Flowable<PlayMetadata> {
        // The five streams are merged and emit independently, so their outputs interleave in
        // arrival order. A subject's value is null until that subject first emits, which means
        // early entries can lack RDS text or a name and fall back to "".
        return Flowable.merge(
                listOf(
                        // Start with the name of the source as the title.
                        Flowable.just(PlayMetadata(
                                source.name,
                                "",
                                "")),
                        playDataHolder.tuningFrequencySubject.toFlowable(BackpressureStrategy.LATEST)
                                .doOnNext { println("FmPlaybackSource: $it") }
                                .map { frequency ->
                                    val rdsText = playDataHolder.rdsTextSubject.value?.let { EbuLatinConverter.toUnicode(it.text) } ?: ""
                                    // PS bytes are decoded with EbuLatinConverter before they are
                                    // used. This branch pairs them with the new frequency and the
                                    // latest artist.
                                    val name = getTextMetadataName(
                                            rdsPs = playDataHolder.rdsPsSubject.value?.let { EbuLatinConverter.toUnicode(it.name) },
                                            trackArtist = playDataHolder.trackArtistSubject.value,
                                            tuningFrequency = frequency
                                    )
                                    // Every live branch builds the same shape: RDS text as
                                    // detail1, the chosen name as detail2 and an empty detail3.
                                    PlayMetadata(
                                            detail1 = rdsText,
                                            detail2 = name,
                                            detail3 = ""
                                    )
                                },
                        playDataHolder.rdsPsSubject.toFlowable(BackpressureStrategy.LATEST)
                                .map { EbuLatinConverter.toUnicode(it.name) }
                                .doOnNext { println("FmPlaybackSource: $it") }
                                .map { rdsPs ->
                                    val rdsText = playDataHolder.rdsTextSubject.value?.let { EbuLatinConverter.toUnicode(it.text) } ?: ""
                                    // The frequency can still be null here, and then the name
                                    // falls back to the PS name or the artist.
                                    val name = getTextMetadataName(
                                            rdsPs = rdsPs,
                                            tuningFrequency = playDataHolder.tuningFrequencySubject.value,
                                            trackArtist = playDataHolder.trackArtistSubject.value
                                    )
                                    PlayMetadata(
                                            detail1 = rdsText,
                                            detail2 = name,
                                            detail3 = ""
                                    )
                                },
                        playDataHolder.rdsTextSubject.toFlowable(BackpressureStrategy.LATEST)
                                .map { EbuLatinConverter.toUnicode(it.text) }
                                .doOnNext { println("FmPlaybackSource: $it") }
                                .map { rdsText ->
                                    val name = getTextMetadataName(
                                            rdsPs = playDataHolder.rdsPsSubject.value?.let { EbuLatinConverter.toUnicode(it.name) },
                                            tuningFrequency = playDataHolder.tuningFrequencySubject.value,
                                            trackArtist = playDataHolder.trackArtistSubject.value
                                    )
                                    // A new RDS text keeps the current name. Only detail1 changes
                                    // compared with the previous entry.
                                    PlayMetadata(
                                            detail1 = rdsText,
                                            detail2 = name,
                                            detail3 = ""
                                    )
                                },
                        playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST)
                                .doOnNext { println("FmPlaybackSource: $it") }
                                .map { trackArtist ->
                                    val rdsText = playDataHolder.rdsTextSubject.value?.let { EbuLatinConverter.toUnicode(it.text) } ?: ""
                                    // A new artist only changes detail2 when there is no frequency
                                    // and the PS name is null or empty.
                                    val name = getTextMetadataName(
                                            rdsPs = playDataHolder.rdsPsSubject.value?.let { EbuLatinConverter.toUnicode(it.name) },
                                            trackArtist = trackArtist,
                                            tuningFrequency = playDataHolder.tuningFrequencySubject.value
                                    )
                                    PlayMetadata(
                                            detail1 = rdsText,
                                            detail2 = name,
                                            detail3 = ""
                                    )
                                }
                )
        )
    }

    // Uses the frequency text when known, otherwise the RDS name or the artist.
    private fun getTextMetadataName(
            rdsPs: String?,
            tuningFrequency: TuningFrequencyEntity?,
            trackArtist: TrackArtistEntity?
    ): String {
        // A non-empty PS name wins over the artist. An empty or null PS name falls back to the
        // artist's name, then to "".
        val rdsPsOrArtist = if (rdsPs != null) {
            rdsPs.takeIf { it.isNotEmpty() }
                    ?: trackArtist?.name
                    ?: ""
        } else {
            trackArtist?.name
                    ?: ""
        }
        // For example, frequency 98.4 gives "98.40 " followed by the range's name. The decimal
        // separator follows the default locale, so it may be a comma.
        val tuningFrequencyName = if (tuningFrequency != null) {
            "${format(tuningFrequency.frequency, 2)} ${tuningFrequency.range.name}"
        } else {
            ""
        }
        // If both parts are empty, the result is "".
        return if (rdsPsOrArtist.isNotEmpty() || tuningFrequencyName.isNotEmpty()) {
            // A known frequency always wins. For example, PS "RADIO" with no frequency gives
            // "RADIO", but PS "RADIO" with a frequency gives the frequency text.
            rdsPsOrArtist.takeIf { it.isNotEmpty() && tuningFrequencyName.isEmpty() }
                    ?: tuningFrequencyName
        } else {
            ""
        }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.just(CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        // Current and total are -1 and seeking is off, because this source has no track progress
        // to show.
        return Flowable.just(TrackTime(
                current = -1,
                total = -1,
                seekSupported = false))
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // Only station selections for this source are used, and the station number is shifted up
        // by one. For example, station 0 becomes index 1.
        return tunnel.stationSelectForSource(source.id)
                .toFlowable(BackpressureStrategy.LATEST)
                .map { it.station + 1 }
                .doOnNext { println("FmPlaybackSource: currentTrack = $it") }
    }

    /**
     * Commands go through the holder whatever CONTROLS lists, so the holder decides how
     * unsupported controls behave.
     */
    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    /**
     * The call is delegated even though getTrackTime reports seekSupported as false.
     */
    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    /**
     * Builds a pattern such as "%.2f" and formats with the default locale, so 98.4 with digits 2
     * gives "98.40".
     */
    private fun format(value: Float, digits: Int): String {
        return String.format("%.${digits}f", value)
    }

}
