package de.talnedex.musicnavigator.data.play.caruso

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

/**
 * Playback source for an AUX input: it reports name and play state, but offers no controls, no
 * queue and no seek.
 */
class CarusoAuxPlayableSource(
    tunnel: MicrocontrollerTunnel,
    source: PlaySource,
) : PlaybackSource(source) {

    private val playDataHolder = PlayDataHolder(tunnel, source)

    override val playInfo: Flowable<PlayInfo>
        get() = Flowable.just(
            PlayInfo(
                playableName = source.name,
                playableType = source.mediaType,
                hasQueue = false,
                hasProgressInfo = true,
                customIcon = source.customIcon
            )
        )
    override val playState: Flowable<PlayState>
        get() = playDataHolder.getPlayState()
    override val metadata: Flowable<PlayMetadata>
        get() = Flowable.merge(
            Flowable.just(
                PlayMetadata(
                    playableName = source.name,
                    trackName = "",
                    artist = ""
                )
            ),
            playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST).map {
                PlayMetadata(
                    playableName = "",
                    trackName = it.name,
                    artist = ""
                )
            }
        ).map { it.copy(updateCoverArt = true) }
    override val availableControls: Flowable<List<PlayControl>>
        get() = Flowable.just(emptyList())
    override val trackTime: Flowable<TrackTime>
        get() = Flowable.never()
    override val currentPlayQueueIndex: Flowable<Int>
        get() = Flowable.just(-1)

    /**
     * Fails at once rather than ignoring the request, so callers see that AUX has no controls.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        Completable.error(IllegalStateException("AUX doesn't support controls"))

    override fun seekToTime(time: Int): Completable =
        Completable.error(IllegalStateException("AUX doesn't support seek"))
}
