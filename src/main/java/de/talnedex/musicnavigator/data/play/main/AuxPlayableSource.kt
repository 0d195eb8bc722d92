/*
 * Presents an auxiliary input as a stream without controls. Play state comes from a
 * PlayDataHolder. Metadata comes from the source name plus the artist the holder reports.
 * Everything else is fixed: track time never emits and the queue index is always -1. Control or
 * seek calls fail with IllegalStateException.
 */
package de.talnedex.musicnavigator.data.play.main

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

class AuxPlayableSource(tunnel: MicrocontrollerTunnel, source: PlaySource) :
    PlaybackSource(source) {
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> =
        Flowable.just(
            PlayInfo(
                source.name,
                source.mediaType,
                isStream = true,
                customIcon = source.customIcon,
                playQueueSupported = false
            )
        )

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()

    /**
     * The name-only entry is emitted at once, so the source name shows before any artist arrives.
     * Each later artist item yields metadata with the name first and the artist name second.
     */
    override fun getMetadata(): Flowable<PlayMetadata> =
        Flowable.merge(
            Flowable.just(PlayMetadata(source.name, "", "")),
            playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST)
                .map { PlayMetadata(source.name, it.name, "") }
        )

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        Flowable.just(listOf())

    /**
     * never() neither emits nor completes, so subscribers wait indefinitely instead of receiving
     * an end signal.
     */
    override fun getTrackTime(): Flowable<TrackTime> =
        Flowable.never()

    override fun getCurrentPlayQueueIndex(): Flowable<Int> =
        Flowable.just(-1)

    /**
     * The exception is delivered as a failed Completable, not thrown here, so callers see it only
     * when they subscribe.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        Completable.error(IllegalStateException("AUX doesn't support controls"))

    override fun seekToTime(time: Int): Completable =
        Completable.error(IllegalStateException("AUX doesn't support seek"))

}
