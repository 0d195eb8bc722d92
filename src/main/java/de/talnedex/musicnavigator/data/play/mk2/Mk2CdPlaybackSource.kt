/*
 * Reports playback of a CD-type source by turning the reactive subjects of one PlayDataHolder into
 * the play state, metadata, available controls and track time that PlaybackSource asks for.
 * Control actions and seeks are passed straight to the same holder, so reads and commands share
 * its state. Track time is the most involved part: it merges a stream driven by media status
 * changes with one driven by current-time updates, and the status stream decides when both
 * positions are shown as unknown. Metadata combines the latest track, artist and album names and
 * strips display markers from each.
 */
package de.talnedex.musicnavigator.data.play.mk2

import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.TimeInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity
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

internal class Mk2CdPlaybackSource(

        tunnel: MicrocontrollerTunnel,
                
        source: PlaySource
        
) : PlaybackSource(source) {
    
    /**
     * Single holder behind every stream and command of this source; status, time and name subjects
     * are all read from it.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)
    
    /**
     * Fixed one-item value built from the source; it is not updated later.
     */
    override fun getPlayInfo(): Flowable<PlayInfo> = Flowable.just(PlayInfo(source.name, source.mediaType, false, false))

    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()

    override fun getMetadata(): Flowable<PlayMetadata> = getDeviceMetadata()

    /**
     * Passes the full CONTROLS list; the holder picks from it based on the media status.
     */
    override fun getAvailableControls(): Flowable<List<PlayControl>> = playDataHolder.getControlsForMediaStatus(CONTROLS)
    
    /**
     * Two branches are merged: status changes to FULL_STOP or NONE produce reset values, and every
     * current-time update produces a live value; the fallback further down guards only the second
     * branch.
     */
    override fun getTrackTime(): Flowable<TrackTime> = Flowable.merge(
            
            playDataHolder.mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                    .filter { it.status == PlaybackStatusEntity.FULL_STOP || it.status == PlaybackStatusEntity.NONE }
                    .flatMap {
                        System.out.println("queue time: status = ${it.status}, current = ${playDataHolder.currentTrackTimeSubject.value}")
                        // With no status, position and total are both reported as -1.
                        if (it.status == PlaybackStatusEntity.NONE) {
                            return@flatMap Flowable.just(TrackTime(-1, -1, false))
                        }
                        // A full stop while the current time is invalid is also shown as -1/-1;
                        // otherwise the first total media time other than -1 is shown as position
                        // 0 of that total. Each FULL_STOP starts a new wait of this kind.
                        if (playDataHolder.currentTrackTimeSubject.value?.timeInfo == TimeInfoEntity.INVALID_VALUE) {
                            return@flatMap Flowable.just(TrackTime(-1, -1, false))
                        }
                        System.out.println("queue time: FULL_STOP")
                        playDataHolder.totalMediaTimeSubject.toFlowable(BackpressureStrategy.LATEST)
                        .filter { it.time != -1 }
                        .map { TrackTime(0, it.time, false) }
                        .take(1)
                    },
            
            playDataHolder.currentTrackTimeSubject.toFlowable(BackpressureStrategy.LATEST)
                    .filter { playDataHolder.mediaStatusSubject.value != null }
                    .filter { playDataHolder.mediaStatusSubject.value?.status != PlaybackStatusEntity.NONE }
                    .flatMap {
                        System.out.println("queue time: current = $it, total = ${playDataHolder.totalTrackTimeSubject.value}, status = ${playDataHolder.mediaStatusSubject.value}")
                        // Example: time 42, valid timeInfo, total 300 gives TrackTime(42, 300,
                        // gotoTime). An INVALID timeInfo gives -1 for both values, and a missing
                        // total gives 0.
                        Flowable.just(
                                TrackTime(
                                        if (it.timeInfo == TimeInfoEntity.INVALID_VALUE) -1 else it.time,
                                        if (it.timeInfo != TimeInfoEntity.INVALID_VALUE) playDataHolder.totalTrackTimeSubject.value?.time
                                                ?: 0
                                        else -1,
                                        playDataHolder.mediaStatusSubject.value!!.gotoTime
                                )
                        )
                    }
                    .doOnError {
                        // The fallback value below is built when getTrackTime assembles the chain,
                        // not when the error occurs. After it is emitted, only the status branch
                        // keeps producing values.
                        System.out.println("queue time: error $it")
                        it.printStackTrace()
                    }
                    .onErrorResumeNext(Flowable.just(
                            TrackTime(
                                    playDataHolder.currentTrackTimeSubject.value?.time
                                            ?: 0,
                                    playDataHolder.totalTrackTimeSubject.value?.time
                                            ?: 0,
                                    playDataHolder.mediaStatusSubject.value?.gotoTime
                                            ?: false
                            )
                    ))
    )

    /**
     * Always -1, because this source reports no queue position.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = Flowable.just(-1)

    override fun invokeControlAction(control: PlayControl): Completable = playDataHolder.invokeControlAction(control)

    override fun seekToTime(time: Int): Completable = playDataHolder.seekToTime(time)
    
    // private methods --------------------------------------------------------------------
    
    private fun getDeviceMetadata(): Flowable<PlayMetadata> {
        // combineLatest emits nothing until each of the three subjects has produced a value. After
        // that, any change re-emits all three names with the markers removed, so "<CLR>Song"
        // becomes "Song".
        return Flowable.combineLatest(
                playDataHolder.trackNameSubject.toFlowable(BackpressureStrategy.LATEST),
                playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST),
                playDataHolder.albumNameSubject.toFlowable(BackpressureStrategy.LATEST),
                Function3 { track: TrackNameEntity, artist: TrackArtistEntity, album: AlbumNameEntity ->
                    PlayMetadata(
                            REPLACE.replace(track.name, ""),
                            REPLACE.replace(artist.name, ""),
                            REPLACE.replace(album.name, "")
                    )
                }
        )
    }
    
    // inner classes and such -------------------------------------------------------------
    
    private companion object {

        /**
         * Matches the literal tokens <CLR> and <TIME> wherever they appear in a name.
         */
        val REPLACE = "(<CLR>)|(<TIME>)".toRegex()
        
        /**
         * Candidate controls for a CD; getAvailableControls narrows them by media status.
         */
        val CONTROLS = listOf(
                PlayControl.PREV,
                PlayControl.NEXT,
                PlayControl.PLAY,
                PlayControl.FAST_FORWARD,
                PlayControl.FAST_BACKWARD,
                PlayControl.EJECT
        )
    }
}
