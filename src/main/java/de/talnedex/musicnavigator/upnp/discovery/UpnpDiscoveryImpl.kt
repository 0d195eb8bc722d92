package de.talnedex.musicnavigator.upnp.discovery

import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.fourthline.cling.model.message.header.UDADeviceTypeHeader
import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.types.UDADeviceType
import org.fourthline.cling.registry.DefaultRegistryListener
import org.fourthline.cling.registry.Registry
import timber.log.Timber

/**
 * Finds UPnP devices through the bound UPnP service. Every device the registry reports is kept by
 * its uuid with the count of search answers it has missed; a device that answers again starts
 * counting from 0.
 */
class UpnpDiscoveryImpl(private val serviceConnection: UpnpServiceConnection) : UpnpDiscovery {

    /**
     * Guarded by synchronized(devices), since registry events come on other threads. Insertion
     * order is kept, and replacing an entity keeps its place.
     */
    private val devices = LinkedHashMap<String, RemoteDeviceEntity>()
    private val deviceEvents = PublishSubject.create<UpnpDeviceEntity>()
    private var listenerSubscriptions = 0

    private val registryListener = object : DefaultRegistryListener() {
        override fun remoteDeviceAdded(registry: Registry, device: RemoteDevice) {
            addDevice(device)
        }

        override fun remoteDeviceUpdated(registry: Registry, device: RemoteDevice) {
            // An update is an answer of a known device; one dropped by removeDevices comes back.
            val known = synchronized(devices) {
                devices[device.identity.udn.identifierString]?.also { it.answersLost = 0 }
            }
            if (known == null) addDevice(device)
        }

        override fun remoteDeviceRemoved(registry: Registry, device: RemoteDevice) {
            removeDevice(device.identity.udn.identifierString)
        }
    }

    /**
     * Emits the devices the registry already holds, then each device found or lost (removed set)
     * until unsubscribed.
     */
    override fun discovery(deviceTypes: Array<String>): Flowable<UpnpDeviceEntity> {
        return serviceConnection.bind()
            .flatMapPublisher { service ->
                Flowable.create<UpnpDeviceEntity>({ emitter ->
                    // Registry events come on the UPnP stack's threads
                    val serialized = emitter.serialize()
                    // Subscribed before the registry is replayed below, so this subscriber gets
                    // those devices too; other active subscribers get them once more as well.
                    val events = deviceEvents.subscribe { serialized.onNext(it) }
                    synchronized(registryListener) {
                        // Only the first subscriber adds the listener, and only the last one to
                        // cancel removes it.
                        if (listenerSubscriptions++ == 0) service.registry.addListener(registryListener)
                    }
                    // addDevice puts in a new entity, so each device the registry holds starts
                    // again at 0 lost answers.
                    service.registry.remoteDevices.forEach { addDevice(it) }
                    emitter.setCancellable {
                        synchronized(registryListener) {
                            if (--listenerSubscriptions == 0) service.registry.removeListener(registryListener)
                        }
                        events.dispose()
                    }
                }, BackpressureStrategy.BUFFER)
            }
            .filter { it.type in deviceTypes }
    }

    /**
     * One SSDP search per device type; the answers reach discovery() through the registry.
     */
    override fun sendSearch(deviceTypes: Array<String>): Completable {
        return serviceConnection.bind()
            .flatMapCompletable { service ->
                Completable.fromAction {
                    deviceTypes.forEach { service.controlPoint.search(UDADeviceTypeHeader(UDADeviceType(it))) }
                }
            }
    }

    override fun getDiscoveredDevices(): Single<List<UpnpDeviceEntity>> {
        return Single.fromCallable { synchronized(devices) { devices.values.map { mapToEntity(it) } } }
    }

    override fun incrementDevicesAnswerCount(): Completable {
        // Each call adds one to every known device; e.g. two searches without an answer give 2,
        // and an answer resets it to 0.
        return Completable.fromAction { synchronized(devices) { devices.values.forEach { it.answersLost++ } } }
    }

    /**
     * Emits the known devices among uuids again, so that a fresh discovery list gets them back
     * before they next answer.
     */
    override fun addDevices(uuids: List<String>): Completable {
        return Completable.fromAction {
            // Copied under the lock and emitted outside it, so subscribers never run while the
            // lock is held; unknown uuids are skipped.
            synchronized(devices) { uuids.mapNotNull { devices[it] } }
                .forEach { deviceEvents.onNext(mapToEntity(it)) }
        }
    }

    /**
     * Emits each of the devices as removed and drops it from the registry too, so that its next
     * answer finds it anew.
     */
    override fun removeDevices(uuids: List<String>): Completable {
        return serviceConnection.bind()
            .flatMapCompletable { service ->
                Completable.fromAction {
                    // Unknown uuids give null and are skipped. If the registry then reports the
                    // removal, removeDevice finds nothing and emits no second event.
                    uuids.mapNotNull { removeDevice(it) }
                        .forEach { service.registry.removeDevice(it.remoteDevice) }
                }
            }
    }

    private fun addDevice(device: RemoteDevice) {
        val entity = RemoteDeviceEntity(device)
        Timber.d("Device found: ${entity.uuid} ${device.type.type}")
        synchronized(devices) { devices[entity.uuid] = entity }
        deviceEvents.onNext(mapToEntity(entity))
    }

    private fun removeDevice(uuid: String): RemoteDeviceEntity? {
        val entity = synchronized(devices) { devices.remove(uuid) } ?: return null
        Timber.d("Device lost: $uuid")
        deviceEvents.onNext(mapToEntity(entity).apply { removed = true })
        return entity
    }

    /**
     * ip and port are those of the device description; the icon urls are paths on the device, the
     * largest icon first, the smallest as small icon.
     */
    private fun mapToEntity(entity: RemoteDeviceEntity): UpnpDeviceEntity {
        val device = entity.remoteDevice
        val details = device.details
        val descriptorUrl = device.identity.descriptorURL
        // Smallest width first; e.g. icons 48, 120 and 240 wide give iconUrl 240 and smallIconUrl
        // 48; one icon fills both, none leaves both null.
        val icons = device.icons.sortedBy { it.width }
        return UpnpDeviceEntity(
            type = device.type.type,
            uuid = entity.uuid,
            ip = descriptorUrl.host,
            port = descriptorUrl.port,
            friendlyName = details.friendlyName ?: "",
            modelName = details.modelDetails?.modelName ?: "",
            modelDescription = details.modelDetails?.modelDescription ?: "",
            modelNumber = details.modelDetails?.modelNumber ?: "",
            manufacturer = details.manufacturerDetails?.manufacturer ?: "",
            manufacturerUrl = details.manufacturerDetails?.manufacturerURI?.toString() ?: "",
            iconUrl = icons.lastOrNull()?.uri?.toString(),
            smallIconUrl = icons.firstOrNull()?.uri?.toString(),
            answersLost = entity.answersLost
        )
    }
}
