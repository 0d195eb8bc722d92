/*
 * Checks which playback source PlaybackSourceProvider emits for the device's active play source.
 * The active source and the local player's queue size are pushed through two BehaviorSubjects, and
 * the repository and player answers read from them. The real MainPlaybackSourceFactory builds the
 * sources, so the assertions check the concrete classes it returns. Each case sets its subjects
 * only after the provider has been reset.
 */
package de.talnedex.musicnavigator.data.play

import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.data.play.factory.MainPlaybackSourceFactory
import de.talnedex.musicnavigator.data.play.main.AirablePlaybackSource
import de.talnedex.musicnavigator.data.play.main.FmPlaybackSource
import de.talnedex.musicnavigator.data.play.main.LocalQueuePlaybackSource
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.unbuilt
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The play screen is driven by the playback source the provider picks for the device's active
 * source: its own kind for a device source, the app's queue for a streaming source while that
 * queue holds tracks.
 */
class PlaybackSourceProviderTest {

    private val fm = PlaySource(id = 0x0300, selectCommand = 3, name = "FM", mediaType = MediaType.FM_RADIO, browsable = true)
    private val tidal = PlaySource(id = 0x0500, selectCommand = 5, name = "TIDAL", mediaType = MediaType.TIDAL, browsable = true)
    private val active = BehaviorSubject.create<PlaySource>()
    /**
     * Starts at zero, so a streaming source first sees an empty queue. A later onNext changes the
     * size while the provider is still subscribed.
     */
    private val queueSize = BehaviorSubject.createDefault(0)
    private val tunnel = fake<MicrocontrollerTunnel>()
    private val player = fake<LocalPlayer>(
        "getQueueSize" to { queueSize.toFlowable(BackpressureStrategy.LATEST) },
        "getQueueType" to { Flowable.just(QueueType.TIDAL) }
    )
    /**
     * The last argument gives TIDAL as the only media type, which matches the streaming case
     * below. FM is not in that list and is expected to keep its own kind of source.
     */
    private val provider = PlaybackSourceProvider(
        fake("getAllPlaySources" to { Observable.just(listOf(fm, tidal)) }, "getActivePlaySource" to { active }),
        MainPlaybackSourceFactory(tunnel, unbuilt(), player, fake()),
        player, tunnel, fake(), listOf(MediaType.TIDAL)
    )

    /**
     * Blocks until the reset completes, so each case starts from the provider's reset state and
     * not from the previous case's subscriptions.
     */
    @Before
    fun reset() = provider.reset().blockingAwait()

    @Test
    fun aDeviceSourcePlaysThroughItsOwnKindOfSource() {
        active.onNext(fm)

        assertTrue(provider.getPlaySource().blockingFirst() is FmPlaybackSource)
    }

    @Test
    fun aStreamingSourcePlaysTheLocalQueueOnlyWhileItHoldsTracks() {
        active.onNext(tidal)
        // Subscribes before the queue grows. The test observer therefore records the source chosen
        // for the empty queue first, and the one after the change second.
        val sources = provider.getPlaySource().test()
        // Three tracks means the queue is no longer empty, so the provider emits a second source.
        queueSize.onNext(3)

        // Index 0 is the source chosen while the queue size was still 0.
        assertTrue(sources.values()[0] is AirablePlaybackSource)
        // Index 1 is the source chosen after the size became 3.
        assertTrue(sources.values()[1] is LocalQueuePlaybackSource)
    }
}
