/*
 * Stands in as a playback source for a source that offers no real playback. Each stream emits one
 * fixed value and then completes, except track time, which never emits. Control and seek requests
 * fail.
 */
package de.talnedex.musicnavigator.data.play.main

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

class DefaultPlaybackSource(
        source: PlaySource
) : PlaybackSource(source) {

    /**
     * Emits a single PlayInfo built from the source's name and media type, with the third and
     * fourth constructor arguments fixed to false and true.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.just(
                PlayInfo(source.name,
                        source.mediaType,
                        false,
                        true
                )
        )
    }

    /**
     * Emits one PlayState with status NONE and repeat mode NORMAL_PLAY, then completes.
     */
    override fun getPlayState(): Flowable<PlayState> {
        return Flowable.just(PlayState(
                false,
                PlaybackStatus.NONE,
                MediaRepeat.NORMAL_PLAY
        ))
    }

    /**
     * The title is the source name, and both remaining fields are empty strings.
     */
    override fun getMetadata(): Flowable<PlayMetadata> {
        return Flowable.just(PlayMetadata(
                source.name,
                "",
                ""
        ))
    }

    /**
     * An empty list, so there are no controls to offer for this source.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.just(emptyList())
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        // no track time available, so never emit instead of emitting an empty value
        return Flowable.never()
    }

    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        // -1 is the same value FmPlaybackSource emits for a MANUAL selection.
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        // Fails at subscription with IllegalStateException instead of completing, so callers must
        // handle the error path.
        return Completable.error(java.lang.IllegalStateException("Default playback source doesn't support controls"))
    }

    override fun seekToTime(time: Int): Completable {
        return Completable.error(java.lang.IllegalStateException("Default playback source doesn't support seek"))
    }
}
