/*
 * Plays a program through the local queue parent, keeping the parent's play info and track time
 * but marking reordering and seeking as unsupported. The controls are fixed to next and play, and
 * the queue duration is a constant instead of a value derived from the queue.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Flowable

class CarusoProgramPlaybackSource(
        source: PlaySource,
        player: LocalPlayer,
        tunnel: MicrocontrollerTunnel,
        sourceRepository: SourceRepository
) : CarusoLocalQueuePlaybackSource(source, player, tunnel, sourceRepository) {

    companion object {

        /**
         * Only skipping forward and play are offered; there is no previous, shuffle or repeat.
         */
        val PROGRAM_CONTROLS = listOf(
                PlayControl.NEXT,
                PlayControl.PLAY
        )
    }

    /**
     * The tracks of a program can't be reordered.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> =
            super.getPlayInfo().map { it: PlayInfo ->
                it.copy(
                        reorderSupported = false
                )
            }

    override fun getAvailableControls(): Flowable<List<PlayControl>> =
            Flowable.just(PROGRAM_CONTROLS)

    /**
     * seekSupported is forced to false on every emission from the parent.
     */
    override fun getTrackTime(): Flowable<TrackTime> {
        return super.getTrackTime().map { it: TrackTime ->
            it.copy(
                    seekSupported = false
            )
        }
    }

    /**
     * Emits -1 once and completes; no duration is computed from the queue.
     */
    override fun getQueueDuration(): Flowable<Long> =
            Flowable.just(-1L)
}
