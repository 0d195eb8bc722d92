/*
 * Gives constant streams for a play source that offers no playback. The source name is used as
 * both the title and the first metadata line, the status is NONE, no controls are offered, the
 * queue is unsupported and the queue index is -1. Track time never emits, and control actions and
 * seeks fail through error Completables.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlaybackStatus
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.Completable
import io.reactivex.Flowable

class CarusoDefaultPlaybackSource(
    source: PlaySource
) : PlaybackSource(source) {
    override fun getPlayInfo(): Flowable<PlayInfo> =
        Flowable.just(
            PlayInfo(
                title = source.name,
                mediaType = source.mediaType,
                playQueueSupported = false,
                isStream = false
            )
        )

    override fun getPlayState(): Flowable<PlayState> =
        Flowable.just(
            PlayState(
                busy = false,
                status = PlaybackStatus.NONE,
                repeat = MediaRepeat.NORMAL_PLAY
            )
        )

    override fun getMetadata(): Flowable<PlayMetadata> =
        Flowable.just(
            PlayMetadata(
                detail1 = source.name,
                detail2 = "",
                detail3 = ""
            )
        )

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
        Flowable.just(emptyList())

    /**
     * Flowable.never neither emits nor completes, so subscribers get no time values and no end
     * signal.
     */
    override fun getTrackTime(): Flowable<TrackTime> =
        Flowable.never()

    /**
     * -1 is the same value the CD source uses when there is no current queue track.
     */
    override fun getCurrentPlayQueueIndex() =
        Flowable.just(-1)

    /**
     * The error is returned inside the Completable rather than thrown, so it reaches the
     * subscriber's onError.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        Completable.error(
            IllegalStateException("Default playback source doesn't support controls")
        )

    override fun seekToTime(time: Int): Completable =
        Completable.error(
            IllegalStateException("Default playback source doesn't support seek")
        )
}
