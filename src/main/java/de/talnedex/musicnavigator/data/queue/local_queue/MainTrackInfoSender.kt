/*
 * Sends queue tracks to a microcontroller through a tunnel, switching the device's active play
 * source when the first track of a queue belongs to a different media type. Both public send
 * methods share one path: map the queue type to a media type, check the source for index 0, then
 * push the track. UPnP rows send their own link, while Airable rows are first resolved into a
 * stream URL. Every push ends in send, which writes the URL and then the MIME type and name,
 * retrying each. The source check opens a window, exposed by isSourceSwitching, in which url hash
 * updates are meant to be ignored.
 */
package de.talnedex.musicnavigator.data.queue.local_queue

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableRedirectEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.play.EmptyStreamUrlException
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implements TrackInfoSender and is open so subclasses can override getSourceSwitchDelay and read
 * currentPlaySource.
 */
open class MainTrackInfoSender @Inject constructor(
    private val sourceRepository: SourceRepository,
    private val tunnel: MicrocontrollerTunnel,
    private val airableResourceManager: AirableResourceManager,
    private val logger: Logger,
) : TrackInfoSender {

    companion object {
        /**
         * Serves twice: as the debounce window that ends hash ignoring, and as the default delay
         * passed when switching sources.
         */
        const val SOURCE_SWITCH_DELAY = 2000L
        const val NO_STREAM = 633259780 //url hash when no stream is playing

        private const val TAG = "TrackInfoSender"
    }

    /**
     * Keeps currentPlaySource in sync with the repository's active source. Because the property is
     * lateinit, checkPlaySource throws UninitializedPropertyAccessException if it runs before this
     * stream has emitted.
     */
    init {
        sourceRepository.getActivePlaySource()
            .map { playSource -> PlaySourceMapper.mapToEntity(playSource) }
            .doOnNext {
                logger.log(TAG, "playSource = $it")
                currentPlaySource = it
            }
            .subscribe()
    }

    protected lateinit var currentPlaySource: PlaySourceEntity
    private var hashIgnoreDisposable: Disposable? = null
    /**
     * Starts as an empty string, and the BehaviorSubject replays the latest value to each new
     * subscriber of streamInfo().
     */
    private val streamInfo = BehaviorSubject.createDefault("")
    /**
     * True while a source switch is in progress; this is what isSourceSwitching() exposes.
     */
    private val ignoreHash = BehaviorSubject.createDefault(false)

    /**
     * Two completables race, and whichever fires first clears the flag and disposes the merged
     * subscription, which also cancels the other. Disposing any earlier window first means a
     * repeated call restarts the window instead of running two at once.
     */
    private fun startHashIgnore() {
        ignoreHash.onNext(true) //start ignoring updates

        hashIgnoreDisposable?.dispose()

        hashIgnoreDisposable = Completable.merge(
            listOf(
                //stop ignoring hashes once a real stream hash stayed unchanged for SOURCE_SWITCH_DELAY
                tunnel.currentUrlHash.filter { it != NO_STREAM } //only real stream hashes
                    .debounce(SOURCE_SWITCH_DELAY, TimeUnit.MILLISECONDS)
                    .flatMapCompletable {
                        // Runs only after a real hash has stayed unchanged for 2000 ms. Disposing
                        // from here stops the 10-second timer branch.
                        Completable.fromAction {
                            ignoreHash.onNext(false) //stop ignoring
                            hashIgnoreDisposable?.dispose()
                        }
                    },
                //stop ignoring hash after 10 seconds
                Completable.timer(10, TimeUnit.SECONDS).andThen(Completable.fromAction {
                    // Fallback that clears the flag even if no real stream hash ever arrives or
                    // settles.
                    ignoreHash.onNext(false) //stop ignoring
                    hashIgnoreDisposable?.dispose()
                })
            )
        ).subscribe()
    }

    override fun sendAirableTrackInfo(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        queueType: QueueType
    ): Completable {
        // getStreamSource fails for unmapped queue types before any switch or send happens. The
        // media type is passed through only to preserve ordering, since the send branch does not
        // use it.
        return getStreamSource(queueType)
            .flatMap { streamSource ->
                checkPlaySource(index, streamSource)
                    .andThen(Single.just(streamSource))
            }
            .flatMapCompletable {
                //airable radio has extra branch
                if (row.contentFormat == null) //is radio
                    // A null contentFormat marks a radio row, which needs two resource lookups
                    // instead of one.
                    sendAirableRadio(sourceId, row, index)
                else
                    sendAirable(sourceId, row, index)
            }
            .doFinally {
                // doFinally runs on completion, error or disposal, and for every index, not only
                // index 0. The inner completable is subscribed fire-and-forget.
                sourceRepository.setSourceSwitchDone().subscribe()
            }
    }

    override fun sendUpnpTrackInfo(
        sourceId: Int,
        row: BrowseRowEntity,
        index: Int,
        queueType: QueueType
    ): Completable {
        return getStreamSource(queueType)
            .flatMap { streamSource ->
                checkPlaySource(index, streamSource)
                    .andThen(Single.just(streamSource))
            }
            .flatMapCompletable {
                sendUpnp(sourceId, row, index)
            }
            .doFinally {
                sourceRepository.setSourceSwitchDone().subscribe()
            }
    }

    override fun streamInfo(): Flowable<String> {
        // LATEST keeps only the newest string for slow consumers.
        return streamInfo.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun isSourceSwitching(): Flowable<Boolean> {
        return ignoreHash.toFlowable(BackpressureStrategy.LATEST)
    }

    private fun checkPlaySource(index: Int, streamSource: MediaTypeEntity): Completable {
        // Later tracks in the same queue skip both the ignore window and the switch.
        return if (index == 0) { //only for the first track
            startHashIgnore()

            // Example: the active source is TIDAL and the queue is UPNP, which maps to NETWORK.
            // They differ, so the code calls switchActivePlaySource(MediaType.valueOf("NETWORK"),
            // delay). valueOf throws if the domain enum lacks a constant with the same name.
            Single.just(currentPlaySource.mediaType != streamSource)
                .flatMapCompletable { sourceChanged ->
                    if (sourceChanged) //switch only if the active source differs
                        sourceRepository
                            .switchActivePlaySource(
                                MediaType.valueOf(streamSource.name),
                                getSourceSwitchDelay(currentPlaySource.mediaType, streamSource)
                            )
                    else Completable.complete()
                }
        } else Completable.complete()
    }

    private fun getStreamSource(queueType: QueueType): Single<MediaTypeEntity> {
        // fromCallable turns the IllegalArgumentException into an onError signal instead of
        // throwing at assembly time.
        return Single.fromCallable {
            when (queueType) {
                QueueType.UPNP -> MediaTypeEntity.NETWORK
                QueueType.INTERNET_RADIO -> MediaTypeEntity.INTERNET_RADIO
                QueueType.PODCASTS -> MediaTypeEntity.PODCASTS
                QueueType.TIDAL -> MediaTypeEntity.TIDAL
                QueueType.QOBUZ -> MediaTypeEntity.QOBUZ
                QueueType.DEEZER -> MediaTypeEntity.DEEZER
                QueueType.HIGHRESAUDIO -> MediaTypeEntity.HIGHRESAUDIO
                QueueType.USB -> MediaTypeEntity.USB_MEDIA
                // Deezer program queues play on the same DEEZER source as ordinary Deezer queues.
                QueueType.DEEZER_PROGRAM -> MediaTypeEntity.DEEZER
                else -> throw IllegalArgumentException("MainTrackInfoSender: Unknown stream source for queue: $queueType")
            }
        }
    }

    private fun sendUpnp(sourceId: Int, row: BrowseRowEntity, index: Int): Completable {
        // The row link is sent as-is and unencrypted. The !! operators throw a
        // NullPointerException if link or contentFormat is null.
        return send(sourceId, index, row.link!!, row.contentFormat!!, formTrackNameString(row), false)
    }

    private fun sendAirable(sourceId: Int, row: BrowseRowEntity, index: Int): Completable {
        // The resource must resolve to an AirableRedirectEntity; any other type makes the cast
        // fail and the completable error out.
        return airableResourceManager.getResource(row.link!!)
            .doOnSuccess {
                logger.log(TAG, "sendAirable: AirableStreamLink: $it")
            }
            .map { it as AirableRedirectEntity }
            .flatMapCompletable { redirect ->
                if (redirect.url.isEmpty()) Completable.error(EmptyStreamUrlException())
                else {
                    // When the redirect has no streamInfo, the previously emitted value stays
                    // current.
                    redirect.streamInfo?.let { streamInfo.onNext(it) }

                    send(sourceId, index, redirect.url, row.contentFormat!!, formTrackNameString(row), true)
                }
            }
    }

    /**
     * Resolution takes two steps: the row link yields a radio entry, and that entry's streamUrl
     * yields the redirect holding the playable URL.
     */
    private fun sendAirableRadio(sourceId: Int, row: BrowseRowEntity, index: Int): Completable {
        return airableResourceManager.getResource(row.link!!)
            .doOnSuccess {
                logger.log(TAG, "sendAirableRadio: AirableRadio: $it")
            }
            .map { it as AirableBrowseRowEntity } //AirableRadio
            .flatMapCompletable { radio ->
                streamInfo.onNext(radio.streamName ?: "")

                airableResourceManager.getResource(radio.streamUrl!!)
                    .doOnSuccess {
                        logger.log(TAG, "sendAirableRadio: AirableStreamLink: $it")
                    }
                    .map { it as AirableRedirectEntity }
                    .flatMapCompletable { redirect ->
                        if (redirect.url.isEmpty()) Completable.error(EmptyStreamUrlException())
                        else {
                            // The radio's own name is sent instead of the three-part name from
                            // formTrackNameString.
                            send(sourceId, index, redirect.url, radio.streamType!!, radio.name, true)
                        }
                    }
            }
    }

    /**
     * Pushes the URL first, encrypted or plain depending on crypt, and then the MIME type and
     * name. Any remaining failure is wrapped in a RuntimeException whose message names the
     * original exception's class.
     */
    private fun send(
        sourceId: Int,
        index: Int,
        url: String,
        streamType: MimeTypeEntity,
        name: String,
        crypt: Boolean
    ): Completable {
        return Single.just(crypt)
            .flatMapCompletable {
                if (it) tunnel.sendCryptTrackUrl(sourceId, index, url)
                else tunnel.sendTrackUrl(sourceId, index, url)
            }
            .retry { count: Int, ex: Throwable ->
                logger.log(TAG, "send url: error: count = $count, ex = ${ex.message}")
                // RxJava passes a retry count starting at 1, so count < 3 allows the first attempt
                // plus two retries, three in total.
                count < 3
            }
            .andThen(
                tunnel.sendTrackMime(sourceId, index, streamType, name)
                    .retry { count: Int, ex: Throwable ->
                        logger.log(TAG, "send mime: error: count = $count, ex = ${ex.message}")
                        // The MIME step has its own independent budget of three attempts, used
                        // only after the URL step has succeeded.
                        count < 3
                    }
            )
            .onErrorResumeNext { error ->
                Completable.error(RuntimeException("Error in tunnel: ${error.javaClass.simpleName}", error))
            }
    }

    private fun formTrackNameString(row: BrowseRowEntity) =
        StringBuilder()
            .append(row.name)
            .append('\u001d')
            .append(row.detail1 ?: "")
            .append('\u001d')
            .append(row.detail2 ?: "").toString()

    /**
     * Receives the old and new media types, so a subclass can choose a delay per pair; by default
     * it returns 2000 ms for every pair.
     */
    protected open fun getSourceSwitchDelay(from: MediaTypeEntity, to: MediaTypeEntity): Long = SOURCE_SWITCH_DELAY
}
