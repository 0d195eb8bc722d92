/*
 * Sends the metadata and stream URL for one queue item to a Caruso device through the
 * microcontroller tunnel. Each public send maps the queue type to a stream source, runs the
 * first-track play-source check, and then sends the row. UPnP rows are sent with their own link.
 * Airable rows are first resolved through the resource manager into a redirect URL, and radio rows
 * take two lookups. Stream info text found along the way is pushed into a subject that callers
 * read through streamInfo().
 */
package de.talnedex.musicnavigator.data.queue.local_queue

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableRedirectEntity
import de.talnedex.musicnavigator.data.model.tunnel.CarusoStreamSource
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.data.sources.CarusoSourceRepositoryImpl
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.play.EmptyStreamUrlException
import de.talnedex.musicnavigator.domain.repository.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class CarusoTrackSender @Inject constructor(
    private val sourceRepository: CarusoSourceRepositoryImpl,
    private val tunnel: CarusoMicrocontrollerTunnel,
    private val airableResourceManager: AirableResourceManager,
    private val logger: Logger
) : TrackInfoSender {

    /**
     * Written only by the init subscription. The repository must have emitted at least once before
     * an index 0 send, because checkPlaySource reads this property and an unset lateinit throws.
     */
    private lateinit var currentPlaySource: PlaySourceEntity

    /**
     * Starts as an empty string, and a new subscriber gets the latest value. sendAirable replaces
     * it only when the redirect carries stream info. The radio path always replaces it, with an
     * empty string if there is no stream name.
     */
    private val streamInfo: BehaviorSubject<String> =
        BehaviorSubject.createDefault("")

    companion object {
        private const val TAG = "TrackInfoSender"
        // Passed to switchActivePlaySource as its delay argument.
        const val SOURCE_SWITCH_DELAY = 2000L
        // Sent as controlsFlag for every item except Deezer program queues on the Airable path.
        const val REGULAR_CONTROLS = "0011"
        const val PROGRAM_CONTROLS = "0010"
    }

    /**
     * Runs at construction. Each emission of the active source is mapped and stored, so later
     * checks compare against the most recent source.
     */
    init {
        sourceRepository.getActivePlaySource()
            .map { PlaySourceMapper.mapToEntity(it) }
            .doOnNext {
                logger.log(TAG, "playSource = $it")
                currentPlaySource = it
            }
            .subscribe()
    }

    override fun sendAirableTrackInfo(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        queueType: QueueType
    ): Completable {
        // An unsupported queue type fails here before any play-source switch or lookup. andThen
        // makes the source check finish before the stream source moves on to the send.
        return getStreamSource(queueType)
            .flatMap { checkPlaySource(index, it).andThen(Single.just(it)) }
            .flatMapCompletable {
                // Airable rows other than internet radio go straight to a redirect lookup; radio,
                // and any row without a content format as a radio has, takes the two-step radio
                // path instead.
                if (it != CarusoStreamSource.RADIO && row.contentFormat != null) {
                    sendAirable(sourceId, row, index, it, queueType)
                } else {
                    sendAirableRadio(sourceId, row, index, it)
                }
            }
    }

    override fun sendUpnpTrackInfo(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        queueType: QueueType
    ): Completable {
        // Same ordering as the Airable send: first map the queue type, then check and maybe switch
        // the source, then send.
        return getStreamSource(queueType)
            .flatMap { checkPlaySource(index, it).andThen(Single.just(it)) }
            .flatMapCompletable{ sendUpnp(sourceId, row, index, it) }
    }

    override fun streamInfo(): Flowable<String> {
        // With LATEST, a slow subscriber skips intermediate values and sees only the newest stream
        // info.
        return streamInfo.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun isSourceSwitching(): Flowable<Boolean> {
        return sourceRepository.isSourceSwitching().toFlowable(BackpressureStrategy.LATEST)
    }

    // For the first track, switches the active play source if its media type differs from the stream's
    private fun checkPlaySource(index: Int, streamSource: CarusoStreamSource):Completable {
        // Only the first queue item can trigger a source switch; every later index completes at
        // once.
        return if (index == 0) {

            // If the current source has one media type and the stream has another, this yields
            // true and a switch is made. Matching types yield false and nothing changes.
            Single.just(currentPlaySource.mediaType != streamSource.mediaType)
                .flatMapCompletable {
                    logger.log(TAG, "selectPlaySource: stream=(" + streamSource + ")," +
                            " play=(" + currentPlaySource.id + ", " +
                            "${currentPlaySource.mediaType}), setSource = $it")

                    if (it) {
                        // The stream's media type is converted by enum name, so that name must
                        // exist in MediaType or valueOf throws.
                        sourceRepository.switchActivePlaySource(
                            MediaType.valueOf(streamSource.mediaType.name),
                            SOURCE_SWITCH_DELAY
                        )
                            .doFinally {
                                // doFinally runs on completion, error or disposal, so the
                                // repository is told the switch is done in all three cases.
                                sourceRepository.setSourceSwitchDone().subscribe()
                            }
                    } else {
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }
    }

    private fun getStreamSource(
        queueType: QueueType
    ): Single<CarusoStreamSource> {
        // fromCallable turns the exception for an unmapped queue type into an error of the Single
        // instead of a throw at call time.
        return Single.fromCallable {
            when (queueType) {
                QueueType.UPNP -> CarusoStreamSource.UPNP
                QueueType.INTERNET_RADIO -> CarusoStreamSource.RADIO
                QueueType.PODCASTS -> CarusoStreamSource.PODCAST
                QueueType.TIDAL -> CarusoStreamSource.TIDAL
                QueueType.QOBUZ -> CarusoStreamSource.QOBUZ
                // Both Deezer queue types share one stream source. sendAirable tells them apart
                // only through controlsFlag.
                QueueType.DEEZER, QueueType.DEEZER_PROGRAM -> CarusoStreamSource.DEEZER
                else -> throw IllegalArgumentException(
                    "CarusoTrackSender: Unknown stream source for queue: $queueType"
                )
            }
        }
    }

    private fun sendUpnp(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        source: CarusoStreamSource
    ): Completable {
        // contentFormat and link must be non-null. Because this runs inside flatMapCompletable, a
        // null becomes an error of the returned Completable. Missing detail fields, cover art and
        // live are sent as empty strings.
        return tunnel.sendTrackInfo(
            sourceId = sourceId,
            index = index,
            mimeType = row.contentFormat!!,
            url = row.link!!,
            title = row.name,
            artist = row.detail1 ?: "",
            album = row.detail2 ?: "",
            coverArt = row.albumArtUrlMedium ?: "",
            streamSource = source,
            controlsFlag = REGULAR_CONTROLS,
            live = "",
        )
    }

    private fun sendAirable(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        source: CarusoStreamSource,
        queueType: QueueType
    ): Completable {
        // The resolved resource is cast to a redirect. Any other resource type ends the chain with
        // a ClassCastException error.
        return airableResourceManager.getResource(row.link!!)
            .doOnSuccess { logger.log(TAG, "sendAirable: AirableStreamLink: $it") }
            .map { it as AirableRedirectEntity }
            .flatMapCompletable {
                // A redirect with an empty URL fails with EmptyStreamUrlException, and nothing is
                // sent to the tunnel.
                if (it.url.isEmpty()) {
                    Completable.error(EmptyStreamUrlException())
                } else {
                    // If the redirect has no stream info, the subject keeps its previous value.
                    it.streamInfo?.let { streamInfo -> this@CarusoTrackSender.streamInfo.onNext(streamInfo) }
                    tunnel.sendTrackInfo(
                        sourceId = sourceId,
                        index = index,
                        mimeType = row.contentFormat!!,
                        url = it.url,
                        title = row.name,
                        artist = row.detail1 ?: "",
                        album = row.detail2 ?: "",
                        coverArt = row.albumArtUrlMedium ?: "",
                        streamSource = source,
                        controlsFlag = if(queueType == QueueType.DEEZER_PROGRAM)
                            PROGRAM_CONTROLS else REGULAR_CONTROLS,
                        live = "",
                    )
                }
            }
    }

    private fun sendAirableRadio(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        source: CarusoStreamSource,
    ): Completable {
        // The first lookup resolves the row into a radio entry. The second lookup resolves that
        // entry's streamUrl into the playable redirect.
        return airableResourceManager.getResource(row.link!!)
            .doOnSuccess { logger.log(TAG, "sendAirableRadio: AirableRadio: $it") }
            .map { it as AirableBrowseRowEntity }
            .flatMapCompletable { radio ->
                streamInfo.onNext(radio.streamName ?: "")
                // The stream name has already been published at this point, so observers see it
                // even if this lookup or the URL check fails.
                airableResourceManager.getResource(radio.streamUrl!!)
                    .doOnSuccess { logger.log(TAG, "sendAirableRadio: AirableStreamLink: $it") }
                    .map { it as AirableRedirectEntity }
                    .flatMapCompletable {
                        if (it.url.isEmpty()) {
                            Completable.error(EmptyStreamUrlException())
                        } else {
                            // The MIME type, title, artist and album come from the resolved radio
                            // entry, the cover art from the original row, and live from the
                            // redirect.
                            tunnel.sendTrackInfo(
                                sourceId = sourceId,
                                index = index,
                                mimeType = radio.streamType!!,
                                url = it.url,
                                title = radio.name,
                                artist = radio.detail1 ?: "",
                                album = radio.detail2 ?: "",
                                coverArt = row.albumArtUrlMedium ?: "",
                                streamSource = source,
                                controlsFlag = REGULAR_CONTROLS,
                                live = it.live ?: ""
                            )
                        }
                    }
            }
    }
}
