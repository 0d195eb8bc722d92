/*
 * Checks SetVolume's stepping and AutoConnect in discovery mode against a DeviceRepository proxy.
 * The proxy notes each call, writing device arguments as their IP. The direct executor and
 * trampoline scheduler keep the use cases on the test thread, so the calls can be asserted right
 * after each step.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.Collector
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.BaseCompletableObserver
import de.talnedex.musicnavigator.domain.model.AutoConnectMode
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.concurrent.CopyOnWriteArrayList

class DeviceRulesTest {

    private val calls = CopyOnWriteArrayList<String>()
    private val saved = PlayerDevice("u1", "10.0.0.2", "Kitchen", "", "", "", "", null, null, setup = true)
    private val players = BehaviorSubject.create<List<PlayerDevice>>()

    private val devices = stub<DeviceRepository> { name, args ->
        calls.add("$name ${args.joinToString { (it as? PlayerDevice)?.ip ?: "$it" }}")
        // Discovery mode, the saved Kitchen player as the last one, and a current-device stream
        // that never emits; every other call completes.
        when (name) {
            "getAutoConnectMode" -> Observable.just(AutoConnectMode.DISCOVERY)
            "getLastConnectedDevice" -> Single.just(saved)
            "getCurrentDevice" -> Observable.never<PlayerDevice>()
            else -> Completable.complete()
        }
    }

    @Test
    fun volumeMovesToTheWantedLevelOneStepPerSend() {
        val setVolume = SetVolume(devices, 1, 1, direct, trampoline)
        // The volume starts from level 10, so reaching 13 takes three sends.
        setVolume.syncVolumeLevel(10)
        setVolume.execute(BaseCompletableObserver(), 13)

        assertTrue(Collector<Any>().awaitUntil { !setVolume.isExecuting })
        // There is one setVolume call for each level between the synced 10 and the target 13, in
        // rising order.
        assertEquals(listOf("setVolume 11", "setVolume 12", "setVolume 13"), calls)
    }

    @Test
    fun discoveryModeConnectsToTheSavedPlayerAtTheAddressFound() {
        AutoConnect(devices, stub<DiscoveryRepository> { _, _ -> players }, direct, trampoline).execute()
        // A player with a different uuid leads to no further call, even though it was found at a
        // new address.
        players.onNext(listOf(saved.copy(uuid = "other", ip = "10.0.0.9")))
        // Only the three setup reads have been made by this point.
        assertEquals(listOf("getAutoConnectMode ", "getLastConnectedDevice ", "getCurrentDevice "), calls)

        // The same uuid at a new IP makes the current device get set with the found address, and
        // connect follows.
        players.onNext(listOf(saved.copy(ip = "10.0.0.7")))
        assertEquals("setCurrentDevice 10.0.0.7", calls[3])
        assertEquals("connect ", calls[4])
    }
}
