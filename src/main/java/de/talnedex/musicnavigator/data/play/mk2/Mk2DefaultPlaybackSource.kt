/*
 * Represents a source that can be neither controlled nor seeked, and whose only changing data is
 * the track name from a PlayDataHolder. Info and state are fixed single values. Metadata starts
 * with the source name alone and then follows the track names. Controls and seeks fail at once
 * with an IllegalStateException instead of reaching the device.
 */
package de.talnedex.musicnavigator.data.play.mk2

import de.talnedex.musicnavigator.data.play.PlayDataHolder
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

internal class Mk2DefaultPlaybackSource (
        
        tunnel: MicrocontrollerTunnel,
        
        source: PlaySource
        
) : PlaybackSource(source) {

    /**
     * Only its trackNameSubject is used here.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)
    
    /**
     * Unlike the CD source, this passes true as the fourth value and carries the source's
     * customIcon.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> = Flowable.just(
            PlayInfo(
                    source.name,
                    source.mediaType,
                    false,
                    true,
                    customIcon = source.customIcon
            )
    )

    /**
     * Constant state: status NONE with normal repeat.
     */
    override fun getPlayState(): Flowable<PlayState> = Flowable.just(
            PlayState(false, PlaybackStatus.NONE, MediaRepeat.NORMAL_PLAY)
    )

    /**
     * The placeholder with empty fields lets subscribers show the source name before any track
     * name arrives. Each later track name replaces the second field.
     */
    override fun getMetadata(): Flowable<PlayMetadata> = Flowable.merge(
            
            Flowable.just<PlayMetadata>(
                    PlayMetadata(
                            source.name,
                            "",
                            ""
                    )
            ),
            
            playDataHolder.trackNameSubject.toFlowable(BackpressureStrategy.LATEST)
                    .map {
                        PlayMetadata(
                                source.name,
                                it.name,
                                ""
                        )
                    }
    )

    /**
     * Always empty, matching invokeControlAction below, which rejects every control.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> = Flowable.just(emptyList())
    
    /**
     * Never emits and never completes, so subscribers receive no time values at all.
     */
    override fun getTrackTime(): Flowable<TrackTime> = Flowable.never()

    override fun getCurrentPlayQueueIndex(): Flowable<Int> = Flowable.just(-1)

    override fun invokeControlAction(control: PlayControl): Completable = Completable.error(
            IllegalStateException("Default playback source doesn't support controls"))

    /**
     * Fails for any requested time, including zero.
     */
    override fun seekToTime(time: Int): Completable = Completable.error(IllegalStateException("Default playback source doesn't support seek"))
}
