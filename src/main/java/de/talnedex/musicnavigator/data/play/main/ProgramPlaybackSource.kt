/*
 * Adapts the local queue playback inherited from LocalQueuePlaybackSource to a program-style
 * source that only moves forward. Every override except track time returns one constant emission.
 * Track time reuses the parent stream with seeking switched off.
 */
package de.talnedex.musicnavigator.data.play.main

import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.Flowable

class ProgramPlaybackSource(source: PlaySource, player: LocalPlayer, tunnel: MicrocontrollerTunnel, logger: Logger) : LocalQueuePlaybackSource(source, player, tunnel, logger) {

    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.just(PlayInfo(source.name, source.mediaType, true, false, programQueue = true, reorderSupported = false))
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.just(PROGRAM_CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        // Each TrackTime from the parent keeps its values and only seekSupported is forced to
        // false, so position updates still arrive but seeking is not offered.
        return super.getTrackTime().map { it.copy(seekSupported = false) }
    }

    override fun getQueueDuration(): Flowable<Long> {
        // -1 is emitted once instead of a summed queue duration.
        return Flowable.just(-1L)
    }

    companion object {
        /**
         * Only NEXT and PLAY, so there is no way back to a previous item.
         */
        val PROGRAM_CONTROLS = listOf(PlayControl.NEXT, PlayControl.PLAY)
    }
}
