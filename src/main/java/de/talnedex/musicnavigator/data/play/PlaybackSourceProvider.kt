/*
 * Keeps one PlaybackSource per play source and streams the one that fits the active source.
 * reset() clears every cache and subject, then subscribes to the repository. Each list of sources
 * fills the local-queue map, the single program source and the general map, while the active
 * source is pushed into a BehaviorSubject. getPlaySource() switches on that subject and takes a
 * local or program implementation when the media type has a local queue and the player's queue is
 * non-empty. Otherwise it takes the general entry or a DefaultPlaybackSource.
 */
package de.talnedex.musicnavigator.data.play

import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.data.play.factory.PlaybackSourceFactory
import de.talnedex.musicnavigator.data.play.main.DefaultPlaybackSource
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Provides source specific implementations of [PlaybackSource] that are created by [PlaybackSourceFactory].
 */
class PlaybackSourceProvider @Inject constructor(
    private val sourceRepository: SourceRepository,
    private val playbackSourceFactory: PlaybackSourceFactory,
    private val player: LocalPlayer,
    private val tunnel: MicrocontrollerTunnel,
    private val logger: Logger,
    private val localQueuePlaybackSources: List<MediaType>,
) {
    /**
     * Created only from a DEEZER source and shared by all sources; chosen while the player's queue
     * type is DEEZER_PROGRAM.
     */
    private var programSource: PlaybackSource? = null
    /**
     * Replaced on every clear(), so streams built from an earlier instance get no later sources.
     */
    private var sourceSubject: BehaviorSubject<PlaySource> = BehaviorSubject.create()
    /**
     * Keyed by PlaySource.id and filled for every source the repository reports.
     */
    private val sourcesMap = HashMap<Int, PlaybackSource>()
    /**
     * Holds entries only for media types listed in localQueuePlaybackSources.
     */
    private val localSourcesMap = HashMap<Int, PlaybackSource>()
    /**
     * Replaced after dispose, because a disposed CompositeDisposable would immediately dispose
     * anything added to it later.
     */
    private var subscription = CompositeDisposable()

    /**
     * Both repository subscriptions start only when the returned Completable is subscribed, not
     * when this method is called.
     */
    private fun subscribeToSources(): Completable {
        return Completable.fromAction {
            subscription.add(
                sourceRepository.getAllPlaySources()
                    .subscribe { sources ->
                        sources.forEach { source ->
                            createLocalPlaybackSource(source)
                            // Each emission reruns all three steps for every source, but each step
                            // replaces an entry only when it is new or changed.
                            createProgramPlaybackSource(source)
                            // Runs last, so the local and program entries are already updated if
                            // this step replays the active source.
                            createPlaybackSource(source)
                        }
                    })

            subscription.add(
                sourceRepository.getActivePlaySource()
                    .subscribe { source -> sourceSubject.onNext(source) })
        }
    }

    fun reset(): Completable {
        return Completable.fromAction {
            logger.log(TAG, "reset")
        }
            .andThen(clear())
            .andThen(Completable.defer {
                subscribeToSources()
            })
    }

    private fun clear(): Completable {
        return Completable.fromAction {
            logger.log(TAG, "clear subscription.size = ${subscription.size()}")
            // Disposing first stops repository callbacks, so a late emission cannot refill the
            // maps cleared below.
            subscription.dispose()
            subscription = CompositeDisposable()
            sourcesMap.clear()
            localSourcesMap.clear()
            programSource = null
            // Completes the old subject so its subscribers see the end instead of a stale source.
            sourceSubject.onComplete()
            sourceSubject = BehaviorSubject.create()
        }
    }

    /**
     * Get an implementation of [PlaybackSource] for the current input source to the microcontroller
     */
    fun getPlaySource(): Flowable<PlaybackSource> {
        // For a local-queue source, a queue size of 3 selects the local or program implementation,
        // while a size of 0 falls back to sourcesMap. distinctUntilChanged drops repeats of the
        // same instance as the size changes.
        return sourceSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { source ->
                if (localQueuePlaybackSources.contains(source.mediaType)) {
                    player.getQueueSize().switchMap { queueSize ->
                        if (queueSize > 0) {
                            getLocalPlaybackSource(source)
                        } else {
                            Flowable.just(sourcesMap[source.id] ?: DefaultPlaybackSource(source))
                        }
                    }
                } else {
                    // Sources without a local queue use their stored implementation or a default one
                    Flowable.just(sourcesMap[source.id] ?: DefaultPlaybackSource(source))
                }
            }.distinctUntilChanged()

    }

    /** Return the stored/current radio station selection for the selected source. */
    fun getStationSelect(): Flowable<StationSelectionEntity> {
        // Only radio media types reach the tunnel. switchMap drops the lookup for the previous
        // source.
        return sourceSubject
            .filter { RADIO_SOURCES.contains(it.mediaType) }
            // The purpose of switch map is to cancel stale sync tasks in case the status signal changes quickly
            .switchMap { tunnel.getStationSelectionForSource(it.id) }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    private fun getLocalPlaybackSource(source: PlaySource): Flowable<PlaybackSource> {
        return player.getQueueType()
            .switchMap {
                logger.log("PlaybackSourceProvider QueueRepo", "getQueueType = ${it}")
                // Falls back to a default when no DEEZER source has been seen yet, since
                // programSource is then null.
                if (it == QueueType.DEEZER_PROGRAM) {
                    Flowable.just(programSource ?: DefaultPlaybackSource(source))
                } else {
                    Flowable.just(localSourcesMap[source.id] ?: DefaultPlaybackSource(source))
                }
            }
    }

    private fun createPlaybackSource(source: PlaySource) {
        if (!sourcesMap.containsKey(source.id)) {
            logger.log(TAG, "create source: $source")
            sourcesMap[source.id] = playbackSourceFactory.createPlaybackSource(source)
        } else if (isSourceChanged(source)) {
            logger.log(TAG, "create changed source: $source")
            // Update source and replay the active source if the active source is concerned
            sourcesMap[source.id] =  playbackSourceFactory.createPlaybackSource(source)
            // Re-emitting the active source makes getPlaySource rerun its switchMap and pick up
            // the new instance. Inactive sources are only stored.
            with (sourceSubject.value) {
                if (this != null && this.id == source.id) {
                    sourceSubject.onNext(source)
                }
            }
        }
    }

    private fun isSourceChanged(newSource: PlaySource) : Boolean {
        // Compares against the PlaySource held by the stored implementation, not against a
        // separate copy.
        val source = sourcesMap[newSource.id]?.source
        return (source == null
                || source.name != newSource.name
                || source.customIcon != newSource.customIcon)
    }

    private fun createLocalPlaybackSource(source: PlaySource) {
        if (localQueuePlaybackSources.contains(source.mediaType)) {
            // The same id with a different media type also gets a new local implementation.
            if (!localSourcesMap.containsKey(source.id)
                || localSourcesMap[source.id]!!.source.mediaType != source.mediaType)
            {
                logger.log(TAG, "create local source: $source")
                localSourcesMap[source.id] =
                    playbackSourceFactory.createLocalPlaybackSource(source)
            }
        }
    }

    private fun createProgramPlaybackSource(source: PlaySource) {
        if (source.mediaType == MediaType.DEEZER) {
            // Any DEEZER source passes this check, so the first one stored stays. Later DEEZER
            // sources with other ids do not replace it.
            if (programSource == null
                || programSource!!.source.mediaType != source.mediaType)
            {
                logger.log(TAG, "create program source: $source")
                programSource = playbackSourceFactory.createProgramPlaybackSource(source)

            }
        }
    }

    private companion object {
        /**
         * Media types for which getStationSelect asks the tunnel for a station selection.
         */
        val RADIO_SOURCES = listOf(MediaType.FM_RADIO, MediaType.DAB_RADIO, MediaType.FMHD_RADIO)
        const val TAG = "PlaybackSourceProvider"
    }
}
