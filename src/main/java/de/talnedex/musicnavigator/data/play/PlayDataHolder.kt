/*
 * Caches the playback data that the microcontroller tunnel reports for one play source and
 * republishes it as reactive streams of play state, track time, available controls and metadata.
 * It also turns play controls into tunnel commands. The constructor subscribes to each tunnel
 * stream, keeps only items whose source id matches this source, and pushes them into
 * BehaviorSubjects. The public getters then read those subjects, often combining a fresh emission
 * with the latest cached values of the others, so they give sensible output however the tunnel
 * orders its updates.
 */
package de.talnedex.musicnavigator.data.play

import de.talnedex.musicnavigator.data.mapper.PlayStateEntityMapper
import de.talnedex.musicnavigator.data.model.MediaRepeatEntity
import de.talnedex.musicnavigator.data.model.MediaStatusEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlayStateEntity
import de.talnedex.musicnavigator.data.model.PlaybackStatusEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.data.model.tunnel.RdsTextEntity
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.data.model.tunnel.TimeInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalMediaTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.domain.model.play.TrackTime

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * One holder serves one source. Several holders can share a tunnel because each drops every item
 * carrying another source id.
 */
class PlayDataHolder(
    private val tunnel: MicrocontrollerTunnel,
    private val source: PlaySource
) {

    /**
     * Media status starts as NONE with undefined repeat and all flags false, so play-state and
     * control streams emit at once. valueOf maps the source's media type by constant name and
     * throws IllegalArgumentException if MediaTypeEntity has no constant of that name.
     */
    val mediaStatusSubject = BehaviorSubject.createDefault(
        MediaStatusEntity(
            source.id,
            PlaybackStatusEntity.NONE,
            MediaTypeEntity.valueOf(source.mediaType.name),
            MediaRepeatEntity.UNDEFINED,
            false,
            false,
            false,
            false,
        )
    )
    /**
     * Text subjects start with empty strings, so getMetadata emits immediately and shows "" for
     * fields the tunnel has not sent yet.
     */
    val albumNameSubject = BehaviorSubject.createDefault(AlbumNameEntity(source.id, ""))
    val albumArtistSubject = BehaviorSubject.createDefault(AlbumArtistEntity(source.id, ""))
    val trackNameSubject = BehaviorSubject.createDefault(TrackNameEntity(source.id, ""))
    val trackArtistSubject = BehaviorSubject.createDefault(TrackArtistEntity(source.id, ""))
    val rdsTextSubject = BehaviorSubject.createDefault(RdsTextEntity(source.id,"".toByteArray()))
    /**
     * The time, track, frequency and RDS PS subjects have no default, so their value stays null
     * until the tunnel's first matching item; the readers below fall back to 0 for missing times.
     */
    val currentTrackTimeSubject = BehaviorSubject.create<CurrentTrackTimeEntity>()
    val totalTrackTimeSubject = BehaviorSubject.create<TotalTrackTimeEntity>()
    val totalMediaTimeSubject = BehaviorSubject.create<TotalMediaTimeEntity>()
    val currentTrackSubject = BehaviorSubject.create<CurrentTrackEntity>()
    val tuningFrequencySubject = BehaviorSubject.create<TuningFrequencyEntity>()
    val rdsPsSubject = BehaviorSubject.create<RdsPsEntity>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every subject
     * above exists before these subscriptions can push into it.
     */
    init {

        tunnel.getMediaStatus()
            .filter { mediaStatus -> mediaStatus.deviceId == source.id }
            .doOnNext { mediaStatusSubject.onNext(it) }
            .subscribe()

        tunnel.getAlbumName()
            .filter { albumName -> albumName.sourceId == source.id }
            .doOnNext { albumNameSubject.onNext(it) }
            .subscribe()

        tunnel.getAlbumArtist()
            .filter { albumArtist -> albumArtist.sourceId == source.id }
            .doOnNext { albumArtistSubject.onNext(it) }
            .subscribe()

        tunnel.getTrackName()
            .filter { trackName -> trackName.sourceId == source.id }
            .doOnNext { trackNameSubject.onNext(it) }
            .subscribe()

        tunnel.getTrackArtist()
            .filter { trackArtist -> trackArtist.sourceId == source.id }
            .doOnNext { trackArtistSubject.onNext(it) }
            .subscribe()

        // Each RDS text item is printed to standard output before it is cached.
        tunnel.getRdsText()
            .filter { rdsText -> rdsText.sourceId == source.id }
            .doOnNext { println ("RDS = "+ it)}
            .doOnNext { rdsTextSubject.onNext(it) }
            .subscribe()

        tunnel.getCurrentTrackTime()
            .filter { trackTime -> trackTime.sourceId == source.id }
            .doOnNext { currentTrackTimeSubject.onNext(it) }
            .subscribe()

        tunnel.getTotalTrackTime()
            .filter { trackTime -> trackTime.sourceId == source.id }
            .doOnNext { totalTrackTimeSubject.onNext(it) }
            .subscribe()

        tunnel.getTotalMediaTime()
            .filter { totalMediaTime -> totalMediaTime.sourceId == source.id }
            .doOnNext { totalMediaTimeSubject.onNext(it) }
            .subscribe()

        tunnel.getCurrentTrack()
            .filter { currentTrack -> currentTrack.sourceId == source.id }
            .doOnNext { currentTrackSubject.onNext(it) }
            .subscribe()

        tunnel.getTuningFrequency()
            .filter { tuningFrequency -> tuningFrequency.sourceId == source.id }
            .doOnNext { tuningFrequencySubject.onNext(it) }
            .subscribe()

        tunnel.getRdsPs()
            .filter { rdsPs -> rdsPs.sourceId == source.id }
            .doOnNext { rdsPsSubject.onNext(it) }
            .subscribe()

    }

    /**
     * Reduces each media status to its busy, status and repeat fields and converts them to the
     * domain PlayState; LATEST keeps only the newest status when a consumer falls behind.
     */
    fun getPlayState(): Flowable<PlayState> {
        return mediaStatusSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                PlayStateEntity(
                    it.busy,
                    it.status,
                    it.repeat
                )
            }
            .map { PlayStateEntityMapper.mapFromEntity(it) }
    }

    /**
     * Emits a single zero TrackTime and completes; the live track time comes from getCurrentTime.
     */
    fun getTrackTime(): Flowable<TrackTime> {
        return Flowable.just(TrackTime(0,0, false))
    }

    /**
     * PLAY maps to a toggle, so the same control both starts and pauses playback.
     */
    fun invokeControlAction(control: PlayControl): Completable {
        return when (control) {
            PlayControl.PREV -> tunnel.prevPlayback()
            PlayControl.NEXT -> tunnel.nextPlayback()
            PlayControl.PLAY -> tunnel.togglePlayback()
            PlayControl.REPEAT -> tunnel.repeatPlayback()
            PlayControl.SHUFFLE -> tunnel.shufflePlayback()
            PlayControl.FAVORITE -> tunnel.addPreset()
            PlayControl.EJECT -> tunnel.toggleTray()
            PlayControl.STOP -> tunnel.stopPlayBack()
            // The 15-second seek controls seek from the last reported track time of this source.
            PlayControl.SEEK15FORWARD -> tunnel.seekToTime((currentTrackTimeSubject.value?.time ?: 0) + 15)
            // The backward seek is clamped at zero, so a track time of 10 seeks to max(0, -5) = 0.
            // The forward seek has no upper clamp: 100 becomes 115.
            PlayControl.SEEK15BACK -> tunnel.seekToTime(maxOf(0, (currentTrackTimeSubject.value?.time ?: 0) - 15))
            PlayControl.FAST_FORWARD -> tunnel.fastForward()
            PlayControl.FAST_BACKWARD -> tunnel.fastBackward()
        }
    }

    fun seekToTime(time: Int): Completable {
        return tunnel.seekToTime(time)
    }

    /**
     * Merges two triggers. Every media status change yields a time via getTimeOnMediaStatusChange.
     * Every track-time update yields one too, but only while it reports TRACK_PLAYING and the
     * status is not FULL_STOP.
     */
    fun getCurrentTime(): Flowable<TrackTime> {
        return Flowable.merge(
            mediaStatusSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter { mediaStatusSubject.value != null }
                .flatMap { getTimeOnMediaStatusChange(this,it) },
            currentTrackTimeSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .filter { it.timeInfo == TimeInfoEntity.TRACK_PLAYING }
                .filter { mediaStatusSubject.value != null }
                .filter { mediaStatusSubject.value!!.status != PlaybackStatusEntity.FULL_STOP }
                .flatMap {
                    println("queue time: current = ${it}, total = ${totalTrackTimeSubject.value}, status = ${mediaStatusSubject.value}")
                    // The total comes from the latest total track time, or 0 if none has arrived.
                    Flowable.just(TrackTime(it.time, totalTrackTimeSubject.value?.time ?: 0, mediaStatusSubject.value!!.gotoTime))
                }
                .doOnError { e -> println ("queue time: error $e"); e.printStackTrace() }
                .onErrorResumeNext ( Flowable.just(TrackTime(
                        currentTrackTimeSubject.value?.time ?: 0,
                        totalTrackTimeSubject.value?.time ?: 0,
                        mediaStatusSubject.value?.gotoTime ?: false
                    ))
                )
        )
    }

    /**
     * Picks the time to show after a status change.
     */
    private fun getTimeOnMediaStatusChange(
        holder: PlayDataHolder,
        entity: MediaStatusEntity): Flowable<TrackTime>
    {
        // On FULL_STOP it emits position 0 with the total media time as the total. take(1) ends
        // after one value, and if no total media time is cached yet it waits for the first one.
        if (entity.status == PlaybackStatusEntity.FULL_STOP) {
            return holder.totalMediaTimeSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .map { TrackTime(0, it.time, false) }
                .take(1)
        } else {

            // The cached track time is kept only if it is shorter than the total media time. For
            // example, with total 3600, a time of 50 gives 50 but 4000 gives 0. With no total it
            // is used as is, and with no track time the result is 0.
            val time = if (holder.currentTrackTimeSubject.value == null) 0
            else if (holder.totalMediaTimeSubject.value == null) holder.currentTrackTimeSubject.value!!.time
            else if (holder.currentTrackTimeSubject.value!!.time < holder.totalMediaTimeSubject.value!!.time) holder.currentTrackTimeSubject.value!!.time
            else 0
            val totalTime = holder.totalTrackTimeSubject.value?.time ?: 0
            val gotoTime = entity.gotoTime

            return Flowable.just(TrackTime(time, totalTime, gotoTime))
        }
    }

    /**
     * Copies the defaults so the caller's list is never changed, then appends REPEAT and SHUFFLE
     * unless the status disables them. For example, [PREV, PLAY, NEXT] with noRepeat false and
     * noShuffle true gives [PREV, PLAY, NEXT, REPEAT].
     */
    fun getControlsForMediaStatus(defaultControl: List<PlayControl>): Flowable<List<PlayControl>> {
        return mediaStatusSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                defaultControl.toMutableList().apply {
                    if (!it.noRepeat) add(PlayControl.REPEAT)
                    if (!it.noShuffle) add(PlayControl.SHUFFLE)
                }
            }
    }

    /**
     * Not cached here: each call asks the tunnel for a fresh per-source selection stream.
     */
    fun getStationSelection(): Flowable<StationSelectionEntity> {
        return tunnel.getStationSelectionForSource(source.id)
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Each branch fills its own field from the new item and the other two from the latest cached
     * values, so any single field change emits a complete PlayMetadata. Because all three subjects
     * have defaults, a new subscriber first receives three items.
     */
    fun getMetadata(): Flowable<PlayMetadata> {
        return Flowable.merge(
            trackNameSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    PlayMetadata(
                        it.name,
                        trackArtistSubject.value?.name ?: "",
                        albumNameSubject.value?.name ?: ""
                    )
                },
            trackArtistSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    PlayMetadata(
                        trackNameSubject.value?.name ?: "",
                        it.name,
                        albumNameSubject.value?.name ?: ""
                    )
                },
            albumNameSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                        PlayMetadata(
                            trackNameSubject.value?.name ?: "",
                            trackArtistSubject.value?.name ?: "",
                            it.name
                        )
                    }
        )
    }

}
