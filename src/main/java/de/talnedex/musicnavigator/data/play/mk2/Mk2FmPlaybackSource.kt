/*
 * Presents FM radio reception reported by the microcontroller as a playback source, passing state
 * and control actions straight through to a PlayDataHolder built from the same tunnel and source.
 * Metadata comes from four subjects in that holder, so each new frequency, RDS station name, RDS
 * text or album name yields a fresh title and subtitle combined with the latest values of the
 * others. Info, controls, track time and queue index are fixed single emissions, and seeking
 * always fails.
 */
package de.talnedex.musicnavigator.data.play.mk2

import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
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

/**
 * A "virtual" playback source which tracks information that are received from the microcontroller.
 */
@Suppress("TooManyFunctions")
class Mk2FmPlaybackSource(
    tunnel: MicrocontrollerTunnel,
    source: PlaySource
) : PlaybackSource(source) {

    /**
     * Sole holder of live tuner data; every dynamic stream and each control action in this class
     * goes through it.
     */
    private val playDataHolder = PlayDataHolder(tunnel, source)

    private companion object {
        val CONTROLS = listOf(
            PlayControl.PREV,
            PlayControl.NEXT,
            PlayControl.FAST_FORWARD,
            PlayControl.FAST_BACKWARD
        )
    }

    override fun getPlayInfo(): Flowable<PlayInfo> {
        return Flowable.just(
            PlayInfo(
                source.name,
                source.mediaType,
                false,
                true
            )
        )
    }

    override fun getPlayState(): Flowable<PlayState> {
        return playDataHolder.getPlayState()
    }

    override fun getMetadata(): Flowable<PlayMetadata> {
        // Each merged branch re-emits a complete PlayMetadata when its own subject changes,
        // reading the other subjects' current values; a subject with no value yet becomes an empty
        // string through the null checks.
        return Flowable.merge(
            playDataHolder.tuningFrequencySubject.toFlowable(BackpressureStrategy.LATEST).map {
                PlayMetadata(
                    nameOf(playDataHolder.rdsPsSubject.value, it),
                    playDataHolder.rdsTextSubject.value?.text?.toString(charset = Charsets.UTF_8) ?: "",
                    ""
                )
            },
            playDataHolder.rdsPsSubject.toFlowable(BackpressureStrategy.LATEST).map {
                PlayMetadata(
                    nameOf(it, playDataHolder.tuningFrequencySubject.value),
                    playDataHolder.rdsTextSubject.value?.text?.toString(charset = Charsets.UTF_8) ?: "",
                    ""
                )
            },
            playDataHolder.rdsTextSubject.toFlowable(BackpressureStrategy.LATEST).map {
                PlayMetadata(
                    nameOf(playDataHolder.rdsPsSubject.value, playDataHolder.tuningFrequencySubject.value),
                    it.text.toString(charset = Charsets.UTF_8),
                    ""
                )
            },
            playDataHolder.albumNameSubject.toFlowable(BackpressureStrategy.LATEST).map {
                // An album name update fills the same second field that RDS text uses, so
                // whichever arrived last is shown.
                PlayMetadata(
                    nameOf(playDataHolder.rdsPsSubject.value, playDataHolder.tuningFrequencySubject.value),
                    it.name,
                    ""
                )
            }
        )
    }

    /**
     * Chooses the title: the RDS name when it is non-empty, otherwise the frequency text,
     * otherwise an empty string. For example, no RDS name and frequency 87.5 with a range named FM
     * gives "87.50 FM".
     */
    private fun nameOf(rdsPs: RdsPsEntity?, tf: TuningFrequencyEntity?): String {
        val psText = rdsPs?.name?.toString(charset = Charsets.UTF_8) ?: ""
        val frequencyText = tf?.let {
            "${it.frequency.format(2)} ${it.range.name}"
        } ?: ""
        return if (psText.isEmpty() && frequencyText.isEmpty()) {
            ""
        } else if (psText.isEmpty()) {
            frequencyText
        } else if (frequencyText.isEmpty()) {
            psText
        } else {
            psText // prefer the RDS station name
        }
    }

    override fun getAvailableControls(): Flowable<List<PlayControl>> {
        return Flowable.just(CONTROLS)
    }

    override fun getTrackTime(): Flowable<TrackTime> {
        // Time and duration are unknown
        return Flowable.just(TrackTime(-1, -1, false))
    }

    /**
     * No queue exists for FM, so -1 is emitted once.
     */
    override fun getCurrentPlayQueueIndex(): Flowable<Int> {
        return Flowable.just(-1)
    }

    override fun invokeControlAction(control: PlayControl): Completable {
        return playDataHolder.invokeControlAction(control)
    }

    override fun seekToTime(time: Int): Completable {
        // Returned as an error Completable rather than thrown, so callers see the failure only
        // when they subscribe.
        return Completable.error(IllegalStateException("FM doesn't support seek"))
    }

    /**
     * Uses String.format with the default locale, so the decimal separator can be a comma in some
     * locales.
     */
    private fun Float.format(digits: Int): String {
        return "%.${digits}f".format(this)
    }
}
