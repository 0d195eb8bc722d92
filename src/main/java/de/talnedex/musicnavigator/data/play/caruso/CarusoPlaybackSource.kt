/*
 * Adds cover art and per-service control limits, reported through a Caruso microcontroller tunnel,
 * to the playback streams of its subclasses. At construction it subscribes to the tunnel's cover
 * art info. It turns a device-relative file name into a URL on the current device, decides whether
 * the art should be refreshed, and pushes the result into a BehaviorSubject. It also follows the
 * current device from the repository and blanks the cover URL when that device disconnects.
 * Subclasses pass their metadata, control and time Flowables through the apply functions, which
 * merge the raw stream with a combineLatest against that subject. The mutable fields are shared
 * between these subscriptions and the combine functions.
 */
package de.talnedex.musicnavigator.data.play.caruso

import de.talnedex.musicnavigator.data.model.tunnel.CoverArtInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.PlayScreenSource
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.play.PlayControl
import de.talnedex.musicnavigator.domain.model.play.PlayMetadata
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

abstract class CarusoPlaybackSource(
        tunnel: CarusoMicrocontrollerTunnel,
        source: PlaySource, deviceRepository: DeviceRepository
) : PlaybackSource(source) {

    companion object {

        /**
         * Play screen sources for which a disabled previous button also removes shuffle and repeat
         * in applyDeviceAvailableControls.
         */
        val DEEZER_PLAYBACK_SOURCES = setOf(
                PlayScreenSource.DEEZER_APP,
                PlayScreenSource.DEEZER_DEVICE
        )
    }

    /**
     * Set on every device emission and reset to null on disconnect; it builds device-hosted cover
     * URLs and lets them be recognised later.
     */
    var currentDeviceIp: String? = null

    /**
     * Replays the latest cover info to each new subscriber of the apply streams; it stays empty
     * until the tunnel sends something.
     */
    private val coverArtInfoSubject: BehaviorSubject<CoverArtInfoEntity> = BehaviorSubject.create()
    /**
     * Set by the tunnel subscription and cleared by applyDeviceCoverArt after one combined
     * emission.
     */
    var shouldUpdateCoverArt: Boolean = true

    /**
     * The last metadata built with cover art; its coverArt is compared against incoming URLs to
     * decide whether to refresh.
     */
    var lastMetadata = PlayMetadata("", "", "")

    init {

        // Both subscriptions are made in the constructor and their disposables are not kept, so
        // they run as long as the upstream streams do.
        tunnel.coverArtInfo
                .flatMap {
                    // Cover art stored on the device is reported as a relative file name
                    if (it.coverArtUrl == "coverart.jpg") {
                        Observable.just(it.copy(coverArtUrl = "http://${currentDeviceIp}/${it.coverArtUrl}"))
                    } else {
                        Observable.just(it)
                    }
                }
                .doOnNext {
                    // A refresh is requested when no device is known, when the URL points at the
                    // device (the name stays the same while the content changes), or when the URL
                    // differs from the last one shown. Only an unchanged external URL suppresses
                    // it, and the null check comes first so the !! is not reached with a null IP.
                    shouldUpdateCoverArt = currentDeviceIp == null
                            || it.coverArtUrl.contains(currentDeviceIp!!, false)
                            || it.coverArtUrl != lastMetadata.coverArt
                    coverArtInfoSubject.onNext(it)
                }
                .subscribe()

        // Every device emission updates the IP, but only disconnected states pass the filter
        // below.
        deviceRepository.getCurrentDevice()
                .doOnNext {
                    currentDeviceIp = it.ip
                }
                .filter { it.connectionState == ConnectionState.DISCONNECTED }
                .doOnNext {
                    currentDeviceIp = null

                    // Re-emits the last cover info with an empty URL so that the combined streams
                    // drop the device art. Nothing is emitted if no info has arrived yet.
                    coverArtInfoSubject.value?.let {
                        coverArtInfoSubject.onNext(
                                it.copy(
                                        coverArtUrl = ""
                                )
                        )
                    }
                }
                .subscribe()
    }

    /**
     * take(1) lets the first metadata through unchanged, so text shows before any cover art
     * exists. After that, combineLatest emits only once the subject holds a value, and each
     * pairing writes lastMetadata. getMetadata is subscribed to twice here.
     */
    protected fun applyDeviceCoverArt(getMetadata: Flowable<PlayMetadata>) =
            Flowable.merge(
                    getMetadata.take(1),
                    Flowable.combineLatest(
                            getMetadata,
                            coverArtInfoSubject.toFlowable(BackpressureStrategy.LATEST),
                            BiFunction<PlayMetadata, CoverArtInfoEntity, PlayMetadata> { metadata, coverArtInfo ->
                                lastMetadata = metadata.copy(
                                        coverArt = coverArtInfo.coverArtUrl,
                                        gracenoteCoverArt = coverArtInfo.gracenote,
                                        updateCoverArt = shouldUpdateCoverArt
                                )
                                // Cleared after one use so that later metadata-only emissions with
                                // the same art report updateCoverArt as false until the tunnel
                                // sends new cover art info.
                                shouldUpdateCoverArt = false
                                lastMetadata
                            }
                    )
            )

    /**
     * Every raw list is emitted as is. Once cover info exists, each list is also emitted filtered
     * by the info's play screen source.
     */
    protected fun applyDeviceAvailableControls(getAvailableControls: Flowable<List<PlayControl>>) =
            Flowable.merge(
                    getAvailableControls,
                    Flowable.combineLatest(
                            getAvailableControls,
                            coverArtInfoSubject.toFlowable(BackpressureStrategy.LATEST),
                            BiFunction<List<PlayControl>, CoverArtInfoEntity, List<PlayControl>> { controlList, coverArtInfo ->
                                when (coverArtInfo.playScreenSource) {
                                    in DEEZER_PLAYBACK_SOURCES -> {
                                        bindDeezerControls(controlList, coverArtInfo)
                                    }
                                    PlayScreenSource.SPOTIFY -> {
                                        bindSpotifyControls(controlList, coverArtInfo)
                                    }
                                    else ->
                                        controlList
                                }
                            }
                    )
            )

    /**
     * Example: from [PREV, NEXT, PLAY, SHUFFLE, REPEAT] with prevEnabled false and nextEnabled
     * true, this gives [NEXT, PLAY]. The checks look at the original list, and remove drops only
     * the first occurrence.
     */
    private fun bindDeezerControls(
            controls: List<PlayControl>,
            coverArtInfo: CoverArtInfoEntity)
            : List<PlayControl> {
        val controlMutableSet = controls.toMutableList()
        if (!coverArtInfo.nextEnabled && controls.contains(PlayControl.NEXT)) {
            controlMutableSet.remove(PlayControl.NEXT)
        }
        if (!coverArtInfo.prevEnabled && controls.contains(PlayControl.PREV)) {
            controlMutableSet.remove(PlayControl.PREV)
            if (controls.contains(PlayControl.SHUFFLE)) {
                controlMutableSet.remove(PlayControl.SHUFFLE)
            }
            if (controls.contains(PlayControl.REPEAT)) {
                controlMutableSet.remove(PlayControl.REPEAT)
            }
        }
        return controlMutableSet.toList()
    }

    /**
     * Next and previous are removed independently, and shuffle and repeat depend on seekAvailable.
     * With seek15Enabled, SEEK15FORWARD and SEEK15BACK are appended at the end even if they are
     * already present. Example: [PREV, NEXT, PLAY] with all flags true gives [PREV, NEXT, PLAY,
     * SEEK15FORWARD, SEEK15BACK].
     */
    private fun bindSpotifyControls(
            controls: List<PlayControl>,
            coverArtInfo: CoverArtInfoEntity)
            : List<PlayControl> {
        val controlMutableSet = controls.toMutableList()
        if (!coverArtInfo.nextEnabled && controls.contains(PlayControl.NEXT)) {
            controlMutableSet.remove(PlayControl.NEXT)
        }
        if (!coverArtInfo.prevEnabled && controls.contains(PlayControl.PREV)) {
            controlMutableSet.remove(PlayControl.PREV)
        }
        if (!coverArtInfo.seekAvailable) {
            if (controls.contains(PlayControl.SHUFFLE)) {
                controlMutableSet.remove(PlayControl.SHUFFLE)
            }
            if (controls.contains(PlayControl.REPEAT)) {
                controlMutableSet.remove(PlayControl.REPEAT)
            }
        }
        if (coverArtInfo.seek15Enabled) {
            controlMutableSet.add(PlayControl.SEEK15FORWARD)
            controlMutableSet.add(PlayControl.SEEK15BACK)
        }
        return controlMutableSet.toList()
    }

    /**
     * Only Spotify replaces seekSupported with the tunnel's seekAvailable; time for other sources
     * passes unchanged. Unlike the other two apply functions, this one is public.
     */
    fun applyDeviceTimeControls(getTime: Flowable<TrackTime>) =
            Flowable.merge(
                    getTime,
                    Flowable.combineLatest(
                            getTime,
                            coverArtInfoSubject.toFlowable(BackpressureStrategy.LATEST),
                            BiFunction<TrackTime, CoverArtInfoEntity, TrackTime> { time, coverArtInfo ->
                                when (coverArtInfo.playScreenSource) {
                                    PlayScreenSource.SPOTIFY -> {
                                        time.copy(
                                                seekSupported = coverArtInfo.seekAvailable
                                        )
                                    }
                                    else ->
                                        time
                                }
                            }
                    )
            )
}
