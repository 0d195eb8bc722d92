/*
 * Runs GetDiscoveredPlayers with a JobExecutor and a delivery scheduler backed by one named
 * thread, and drives the repository's stream through a PublishSubject. The tests check that values
 * reach the observer on that thread, that an error ends the run, and that cancel unsubscribes so
 * execute can run again. Collector.awaitUntil polls across the hops between threads.
 */
package de.talnedex.musicnavigator.domain.interactor

import de.talnedex.musicnavigator.data.executor.JobExecutor
import de.talnedex.musicnavigator.domain.Collector
import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveredPlayers
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.stub

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.concurrent.Executors

class UseCaseTest {

    /**
     * The thread factory names its only thread "delivery", and the first test reads that name back
     * from the observer.
     */
    private val deliveryThread = Executors.newSingleThreadExecutor { Thread(it, "delivery") }
    private val delivery = object : PostExecutionThread {
        override fun getScheduler() = Schedulers.from(deliveryThread)
    }
    private val players = PublishSubject.create<List<PlayerDevice>>()
    /**
     * The repository proxy answers every call with the same subject, whatever the method.
     */
    private val getPlayers = GetDiscoveredPlayers(
        stub<DiscoveryRepository> { _, _ -> players as Observable<*> }, JobExecutor(), delivery
    )
    private val player = PlayerDevice("uuid", "10.0.0.2", "Living room", "M", "", "1", "T+A", null, null)

    @Test
    fun resultArrivesOnThePostExecutionThreadAndErrorEndsTheRun() {
        val observer = Collector<List<PlayerDevice>>()
        getPlayers.execute(observer)
        // isExecuting is already true when execute returns, even before the repository is
        // subscribed.
        assertTrue(getPlayers.isExecuting)
        // The repository is subscribed on the executor's thread, so wait until it listens.
        assertTrue(observer.awaitUntil { players.hasObservers() })

        // A PublishSubject drops values sent before it has observers, which is why the test waited
        // above.
        players.onNext(listOf(player))
        assertTrue(observer.awaitUntil { values.isNotEmpty() })
        assertEquals(listOf(listOf(player)), observer.values)
        assertEquals("delivery", observer.thread!!.name)

        // The error ends the subscription, so isExecuting is expected to turn false afterwards.
        players.onError(IllegalStateException("lost"))
        assertTrue(observer.awaitUntil { error != null })
        assertEquals("lost", observer.error!!.message)
        assertTrue(observer.awaitUntil { !getPlayers.isExecuting })
    }

    @Test
    fun cancelStopsTheRunAndTheUseCaseRunsAgain() {
        getPlayers.execute(Collector())
        getPlayers.cancel()
        // cancel clears isExecuting at once, but the subject losing its observer is polled for,
        // not asserted straight away.
        assertFalse(getPlayers.isExecuting)
        // A new Collector is used here only for its awaitUntil polling.
        assertTrue(Collector<Any>().awaitUntil { !players.hasObservers() })

        val again = Collector<List<PlayerDevice>>()
        getPlayers.execute(again)
        assertTrue(again.awaitUntil { players.hasObservers() })
        // An empty list still counts as one delivered value.
        players.onNext(emptyList())
        assertTrue(again.awaitUntil { values.size == 1 })
    }
}
