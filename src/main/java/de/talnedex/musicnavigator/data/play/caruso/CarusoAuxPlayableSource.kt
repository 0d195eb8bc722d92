/*
 * Presents an AUX input as a playback source. Play info, controls, queue index and track time are
 * fixed values. Play state and artist names come live from a PlayDataHolder that reads over the
 * tunnel. Metadata begins with the source name and then adds one record for each artist update,
 * and every record is marked to refresh cover art. Control and seek requests fail at once.
 */
package de.talnedex.musicnavigator.data.play.caruso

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

class CarusoAuxPlayableSource(
    tunnel: MicrocontrollerTunnel,
    source: PlaySource,
) : PlaybackSource(source) {

    /**
     * The only live data source in this class: it supplies the play state and the artist subject
     * used for metadata.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    override fun getPlayInfo(): Flowable<PlayInfo> = Flowable.just(
            PlayInfo(
                title = source.name,
                mediaType = source.mediaType,
                playQueueSupported = false,
                customIcon = source.customIcon,
                isStream = false
            )
        )
    override fun getPlayState(): Flowable<PlayState> = playDataHolder.getPlayState()
    /**
     * Flowable.just emits its source-name record straight away on subscription, and the merge then
     * adds one record per artist update. Each artist record has an empty detail1 instead of the
     * source name, so a consumer gets separate partial records.
     */
    override fun getMetadata(): Flowable<PlayMetadata> = Flowable.merge(
            Flowable.just(
                PlayMetadata(
                    detail1 = source.name,
                    detail2 = "",
                    detail3 = ""
                )
            ),
            playDataHolder.trackArtistSubject.toFlowable(BackpressureStrategy.LATEST).map {
                // Only detail2 is filled, with the artist's name.
                PlayMetadata(
                    detail1 = "",
                    detail2 = it.name,
                    detail3 = ""
                )
            }
        ).map { it.copy(updateCoverArt = true) }
    override fun getAvailableControls(): Flowable<List<PlayControl>> = Flowable.just(emptyList())
    /**
     * Flowable.never neither emits nor completes, so no track time is ever reported.
     */
    override fun getTrackTime(): Flowable<TrackTime> = Flowable.never()
    /**
     * -1 is the index because the play info declares no queue support.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> = Flowable.just(-1)

    /**
     * The Completable fails when subscribed, so callers must handle onError.
     */
    override fun invokeControlAction(control: PlayControl): Completable =
        Completable.error(IllegalStateException("AUX doesn't support controls"))

    override fun seekToTime(time: Int): Completable =
        Completable.error(IllegalStateException("AUX doesn't support seek"))
}
