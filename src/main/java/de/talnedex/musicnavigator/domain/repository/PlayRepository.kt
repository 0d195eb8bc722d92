/*
 * Declares reactive access to current playback. Track time, metadata, queue index, play state,
 * available controls, station selection and stopped state are observed as Flowables. Control
 * actions, seeks and the controls-active flag are sent as Completables.
 */
package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.StationSelection
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayInfo
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.Completable
import io.reactivex.Flowable

interface PlayRepository {
    fun getTrackTime(): Flowable<TrackTime>
    fun getMetadata(): Flowable<PlayMetadata>
    fun getCurrentPlayQueueIndex(): Flowable<Int>
    fun invokeControlAction(control: PlayControl): Completable
    fun seekToTime(time: Int): Completable
    fun getAvailableControls(): Flowable<List<PlayControl>>
    fun getPlayInfo(): Flowable<PlayInfo>
    fun getPlayState(): Flowable<PlayState>
    /**
     * This is a property exposing a stream, paired with setPlayerControlsActive, rather than a
     * getter function like the other reads.
     */
    val isPlayerControlsActive: Flowable<Boolean>
    fun setPlayerControlsActive(value: Boolean): Completable
    fun getStationSelect(): Flowable<StationSelection>
    fun getQueueDuration(): Flowable<Long>
    fun getStoppedState(): Flowable<Boolean>
}
