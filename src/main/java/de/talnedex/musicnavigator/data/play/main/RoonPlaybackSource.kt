/*
 * Exposes a Roon play source by reading from a PlayDataHolder built from the tunnel and source.
 * Play state, track time, control actions and seeking pass straight through to the holder. Play
 * info and available controls are derived from the holder's media status subject, and both keep
 * only the latest status under backpressure. The queue index is a fixed -1.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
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

class RoonPlaybackSource(tunnel: MicrocontrollerTunnel, source: PlaySource) : PlaybackSource(source) {

    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> {
        // The fourth PlayInfo argument is recomputed on every media status and is true only when
        // the status is ERROR.
        return playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { it.status }
            .map { PlayInfo(source.name, source.mediaType, false, it == PlaybackStatusEntity.ERROR) }
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // When the holder reports empty metadata, a copy with the source name as its first
        // constructor value is emitted instead; non-empty metadata passes unchanged.
        return playDataHolder.getMetadata().map { if (it.isEmpty()) it.copy(source.name) else it }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { mediaStatus ->
                when {
                    // An ERROR status offers no controls at all, not even PLAY.
                    mediaStatus.status == PlaybackStatusEntity.ERROR -> emptyList<PlayControl>()
                    else -> {
                        // A fresh mutable copy is made for each emission, so adding REPEAT or
                        // SHUFFLE never alters the shared CONTROLS list. Example: noRepeat false
                        // and noShuffle true gives PREV, NEXT, PLAY, REPEAT.
                        val controls = CONTROLS.toMutableList()
                        if (!mediaStatus.noRepeat) {
                            controls.add(PlayControl.REPEAT)
                        }
                        if (!mediaStatus.noShuffle) {
                            controls.add(PlayControl.SHUFFLE)
                        }
                        controls
                    }
                }
            }
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        return playDataHolder.getCurrentTime()
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // no idx support for Roon
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        return playDataHolder.seekToTime(time)
    }

    private companion object {
        @Deprecated("using media status now")
        val CONTROLS = listOf(PlayControl.PREV, PlayControl.NEXT, PlayControl.PLAY)
    }
}
