/*
 * Implements UpnpDiscovery with no network activity. discovery and getDiscoveredDevices return the
 * one injected device, and every other method completes at once. Because addDevices and
 * removeDevices change nothing, getDiscoveredDevices returns the same one-element list whatever
 * uuids are passed.
 */
package de.talnedex.musicnavigator.upnp.discovery

import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class MockUpnpDiscovery @Inject constructor(private val device: UpnpDeviceEntity) : UpnpDiscovery {

    override fun discovery(deviceTypes: Array<String>): Flowable<UpnpDeviceEntity> {
        return Flowable.just(device)
    }

    override fun sendSearch(deviceTypes: Array<String>): Completable {
        return Completable.complete()
    }

    override fun getDiscoveredDevices(): Single<List<UpnpDeviceEntity>> {
        return Single.just(listOf(device))
    }

    override fun incrementDevicesAnswerCount(): Completable {
        return Completable.complete()
    }

    override fun addDevices(uuids: List<String>): Completable {
        return Completable.complete()
    }

    override fun removeDevices(uuids: List<String>): Completable {
        return Completable.complete()
    }
}
