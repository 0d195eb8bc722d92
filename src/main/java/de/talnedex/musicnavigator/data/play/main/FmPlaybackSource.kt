/*
 * Serves an FM radio source from device data that arrives over the microcontroller tunnel. Play
 * state, RDS and tuning data, controls and seek go through a PlayDataHolder bound to this tunnel
 * and source. The init block copies favourites and browse lists for this source id into
 * BehaviorSubjects. getCurrentPlayQueueIndex later reads these to turn the device's station
 * selection into a 1-based row position. getStationSelection starts with a MANUAL selection so
 * that streams combined with it can emit before the device reports anything.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.model.DeviceBrowseRowEntity
import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectionEntityMode
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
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
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

import kotlin.text.Charsets

class FmPlaybackSource(
        tunnel: MicrocontrollerTunnel,
        source: PlaySource,
        private val deviceQueueBrowseSource: DeviceQueueBrowseSource
) : PlaybackSource(source) {

    /**
     * Every piece of per-source device state except the two row lists is read through this holder.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)
    /**
     * The BehaviorSubjects keep only the latest list, so a later subscriber gets it at once. Until
     * a first list arrives, PRESET and STATION selections produce no index.
     */
    private val favoritesSubject = BehaviorSubject.create<List<DeviceBrowseRowEntity>>()
    private val browseSubject = BehaviorSubject.create<List<DeviceBrowseRowEntity>>()

    init {
        // Lists for other sources are dropped, and each matching list replaces the previous one
        // wholesale.
        tunnel.favoritesList
                .filter { it.sourceId == source.id }
                .doOnNext {
                    favoritesSubject.onNext(it.rowList)
                }
                .subscribe()
        tunnel.browseList
                .filter { it.sourceId == source.id }
                .doOnNext {
                    browseSubject.onNext(it.rowList)
                }
                .subscribe()
    }

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // re-emit whenever the selection mode or the queue size changes
        return Flowable.combineLatest(
                Flowable.just(
                        PlayInfo(source.name,
                                source.mediaType,
                                true,
                                true,
                                false
                        )
                ), getStationSelection().map { it.selectionMode },
                deviceQueueBrowseSource.getQueueList().map { it.size },
                Function3 { pi: PlayInfo, sm: SelectionEntityMode, s: Int -> pi.copy(playQueueSupported = (s > 0)) }
        ).doOnNext { println("FmPlaybackSource: $it") }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    /**
     * The RDS PS bytes are decoded as UTF-8 and win whenever they are non-empty. Otherwise the
     * tuning frequency is used: 101.3 gives "101.30", a space, then the range enum name. With
     * neither, the result is "".
     */
    private fun metadataName(source: FmPlaybackSource, rdsPs: RdsPsEntity?, tuningFreq: TuningFrequencyEntity?): String {
        var result = ""
        val rdsName = rdsPs?.name?.toString(Charsets.UTF_8) ?: ""
        val tuningName = tuningFreq?.let { "${source.format(it.frequency, 2)} ${it.range.name}" } ?: ""
        if (rdsName.isNotEmpty() || tuningName.isNotEmpty()) result = if (rdsName.isEmpty()) tuningName else rdsName
        return result
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // combine tuning frequency, RDS PS, RDS text and album name
        // title is the RDS PS name, falling back to the tuner frequency (+ range)
        return Flowable.merge(
                playDataHolder.tuningFrequencySubject.toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            PlayMetadata(
                                    metadataName(this, playDataHolder.rdsPsSubject.value, it),
                                    playDataHolder.rdsTextSubject.value?.text?.toString(Charsets.UTF_8) ?: "",
                                    ""
                            )
                        },
                playDataHolder.rdsPsSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            PlayMetadata(
                                    metadataName(this, it, playDataHolder.tuningFrequencySubject.value),
                                    playDataHolder.rdsTextSubject.value?.text?.toString(Charsets.UTF_8) ?: "",
                                    ""
                            )
                        },
                playDataHolder.rdsTextSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            // Only this stream reads its RDS text from the emitted item rather
                            // than from the subject.
                            PlayMetadata(
                                    metadataName(this, playDataHolder.rdsPsSubject.value, playDataHolder.tuningFrequencySubject.value),
                                    it.text.toString(Charsets.UTF_8),
                                    ""
                            )
                        },
                playDataHolder.albumNameSubject.toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            // An album-name update puts the album name in the second field. It
                            // stays there until the next emission from another stream brings back
                            // the RDS text.
                            PlayMetadata(
                                    metadataName(this, playDataHolder.rdsPsSubject.value, playDataHolder.tuningFrequencySubject.value),
                                    it.name,
                                    ""
                            )
                        }
        )
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        // The fixed CONTROLS list is passed to the holder, which decides what to emit for the
        // current media status.
        return playDataHolder.getControlsForMediaStatus(CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        // A single constant value, unlike DefaultPlaybackSource, which never emits here.
        return Flowable.just(TrackTime(-1, -1, false))
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // index must emit whenever selection mode changes
        return getStationSelection()
                .doOnNext { println("FmPlaybackSource: getSelectedStation: $it") }
                .switchMap { selection ->
                    when (selection.selectionMode) {
                        SelectionEntityMode.PRESET -> {
                            favoritesSubject.toFlowable(BackpressureStrategy.LATEST).map {
                                // The result is a 1-based row position. A preset whose row is at
                                // list index 2 gives 3, and no match gives 0.
                                it.indexOfFirst { row -> row.itemNo == selection.preset } + 1
                            }
                        }
                        SelectionEntityMode.STATION -> {
                            browseSubject.toFlowable(BackpressureStrategy.LATEST).map {
                                // In STATION mode the row's presetNo is matched against the
                                // selected station number, with the same 1-based result.
                                it.indexOfFirst { row -> row.presetNo == selection.station } + 1
                            }
                        }
                        SelectionEntityMode.MANUAL -> Flowable.just(-1)
                    }
                }.doOnNext { println("FmPlaybackSource: currentTrack = $it") }
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    /**
     * Uses the default locale, so the decimal separator may be a comma.
     */
    private fun format(value: Float, digits: Int): String = "%.${digits}f".format(value)

    private fun getStationSelection(): Flowable<StationSelectionEntity> {
        // start with a MANUAL selection before the device reports its own selection
        return Flowable.merge(
                Flowable.just(StationSelectionEntity(SelectionEntityMode.MANUAL)),
                playDataHolder.getStationSelection()
        )
    }

    private companion object {
        /**
         * PREV, NEXT and FAVORITE are the controls this source can offer.
         */
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.FAVORITE)
    }
}
